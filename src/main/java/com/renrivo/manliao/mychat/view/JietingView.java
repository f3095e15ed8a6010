/*
 * Callbacks a screen implements: Chattimesuccess receives a ChattimeRespone, and Fail a failure
 * message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;

public interface JietingView extends IView {
    void Chattimesuccess(ChattimeRespone o);
    void Fail(String msg);
}
