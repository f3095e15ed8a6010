/*
 * Callbacks a screen implements for three results: Success with a ContactRespone, Chattimesuccess
 * with a ChattimeRespone and Wechatsuccess with a string, plus Fail with a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.ContactRespone;

public interface ContactFragmentView extends IView {
    void Success(ContactRespone o);
    void Chattimesuccess(ChattimeRespone o);
    void Wechatsuccess(String o);
    void Fail(String msg);
}
