/*
 * Callbacks a screen implements: Success receives a LoginRespone, and Fail a failure message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.LoginRespone;

public interface LoginView extends IView {
    void Success(LoginRespone o);
    void Fail(String msg);
}
