/*
 * Adds to IView one String result method and one String failure method.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;

public interface ReportView extends IView {
    void Success(String o);
    void Fail(String msg);
}
