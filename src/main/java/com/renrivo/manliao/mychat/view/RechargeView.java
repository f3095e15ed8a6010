/*
 * Adds to IView four result methods, two of them taking PayRespone, plus a Fail method that takes
 * a String message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.PayRespone;
import com.renrivo.manliao.mychat.bean.RecharRespone;

public interface RechargeView extends IView {
    void PayMethodSuccess(PayRespone o);
    void Paylist(RecharRespone o);
    void Paysuccess(PayRespone o);
    void Payordersuccess(String o);
    void Fail(String msg);
}
