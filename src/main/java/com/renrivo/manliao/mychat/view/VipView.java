/*
 * Adds to IView Success, Diversionssuccess and Fail, plus four pay methods whose signatures match
 * RechargeView's Paylist, Paysuccess, Payordersuccess and PayMethodSuccess.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.FriendsRespone;
import com.renrivo.manliao.mychat.bean.PayRespone;
import com.renrivo.manliao.mychat.bean.RecharRespone;
import com.renrivo.manliao.mychat.bean.VipDiversionsRespone;

public interface VipView extends IView {
    void Success(FriendsRespone o);
    void Fail(String msg);
    void Paylist(RecharRespone o);
    void Paysuccess(PayRespone o);
    void Payordersuccess(String o);
    void PayMethodSuccess(PayRespone o);
    void Diversionssuccess(VipDiversionsRespone o);
}
