/*
 * Adds to IView Success with a String, Successup with an UpdateRespone, and Fail with a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.UpdateRespone;

public interface SplashView extends IView {
    void Success(String o);
    void Successup(UpdateRespone o);
    void Fail(String msg);
}
