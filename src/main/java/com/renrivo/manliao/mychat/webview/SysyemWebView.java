/*
 * View contract extending IView: four success callbacks, three taking response beans and one a
 * plain string, plus Fail, which takes a message string.
 */
package com.renrivo.manliao.mychat.webview;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.FriendsRespone;
import com.renrivo.manliao.mychat.bean.PayRespone;
import com.renrivo.manliao.mychat.bean.RecharRespone;

public interface SysyemWebView extends IView {

    void Success(FriendsRespone respone);
    void Paysuccess(PayRespone respone);
    void Paylist(RecharRespone respone);
    void Payordersuccess(String respone);
    void Fail(String msg);
}
