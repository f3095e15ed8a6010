/*
 * Declares a view contract extending IView: three success callbacks, one taking a plain string,
 * plus Fail, which takes a message string.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;

public interface ZiliaoFragmentView extends IView {

    void Success(ZhuboziliaoRespone respone);
    void Wechatsuccess(String respone);
    void Chattimesuccess(ChattimeRespone respone);
    void Fail(String s);
}
