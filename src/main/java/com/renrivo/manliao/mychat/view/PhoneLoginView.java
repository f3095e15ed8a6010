/*
 * Callbacks a screen implements: Success gets a LoginRespone and CodeSuccess a string, while Fail
 * and CodeFail take the message for the matching request.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.LoginRespone;

public interface PhoneLoginView extends IView {
    void Success(LoginRespone o);
    void Fail(String msg);
    void CodeSuccess(String o);
    void CodeFail(String msg);
}
