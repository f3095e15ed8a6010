/*
 * Adds to IView a String success method and a String failure method.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;

public interface RealnameView extends IView {
    void Success(String o);
    void Fail(String msg);
}
