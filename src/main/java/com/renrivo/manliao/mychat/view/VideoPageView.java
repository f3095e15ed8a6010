/*
 * Adds to IView ThumbsUpsuccess with a DisvideoThumbsUpRespone, Chattimesuccess with a
 * ChattimeRespone, and Fail with a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.DisvideoThumbsUpRespone;

public interface VideoPageView extends IView {
    void ThumbsUpsuccess(DisvideoThumbsUpRespone o);
    void Fail(String msg);
    void Chattimesuccess(ChattimeRespone o);
}
