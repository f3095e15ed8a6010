/*
 * Adds to IView FeedBackUpSuccess with a TorageSRespone, FeedBackPaySuccess with a String, and
 * FeedBackFail with a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.TorageSRespone;

public interface RechareFeedBackView extends IView {
    void FeedBackUpSuccess(TorageSRespone o);
    void FeedBackFail(String msg);
    void FeedBackPaySuccess(String o);
}
