/*
 * Callbacks a screen implements: greetmsgSuccess receives a string, and Fail a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;

public interface MainView extends IView {
    void greetmsgSuccess(String o);
    void Fail(String msg);
}
