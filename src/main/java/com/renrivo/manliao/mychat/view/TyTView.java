/*
 * Adds to IView Success with a list of TytRespone, Chattimesuccess with a ChattimeRespone, and
 * Fail with a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.TytRespone;

import java.util.List;

public interface TyTView extends IView {
    void Success(List<TytRespone> o);
    void Fail(String msg);
    void Chattimesuccess(ChattimeRespone o);
}
