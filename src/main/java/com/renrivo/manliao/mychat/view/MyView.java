/*
 * Callbacks a screen implements for three results, each on its own method: Success takes a
 * MyinformationRespone, VisitorSuccess a VisitorRespone and ChongzhiSuccess a MymoneyRespon.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.MyinformationRespone;
import com.renrivo.manliao.mychat.bean.MymoneyRespon;
import com.renrivo.manliao.mychat.bean.VisitorRespone;

/**
 * The three requests share one Fail callback.
 */
public interface MyView extends IView {
    void Success(MyinformationRespone o);
    void VisitorSuccess(VisitorRespone o);
    void ChongzhiSuccess(MymoneyRespon o);
    void Fail(String msg);
}
