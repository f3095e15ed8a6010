/*
 * Callbacks a screen implements: Success receives a FollowRespone, and Fail a failure message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.FollowRespone;

public interface MyfansView extends IView {
    void Success(FollowRespone o);
    void Fail(String msg);
}
