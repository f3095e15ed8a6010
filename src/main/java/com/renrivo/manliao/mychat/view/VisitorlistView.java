/*
 * Adds to IView Success with a list of VisitorlistRespone and Fail with a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.VisitorlistRespone;

import java.util.List;

public interface VisitorlistView extends IView {
    void Success(List<VisitorlistRespone> o);
    void Fail(String msg);
}
