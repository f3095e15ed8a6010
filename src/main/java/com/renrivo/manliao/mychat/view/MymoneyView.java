/*
 * Callbacks a screen implements: Success receives a MymoneyRespon, and Fail a failure message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.MymoneyRespon;

public interface MymoneyView extends IView {
    void Success(MymoneyRespon o);
    void Fail(String msg);
}
