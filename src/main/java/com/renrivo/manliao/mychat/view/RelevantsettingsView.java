/*
 * Adds to IView Followsuccess with a String, Starussuccess with a FollowstatusRespone, and Fail
 * with a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;

public interface RelevantsettingsView extends IView {
    void Followsuccess(String o);
    void Starussuccess(FollowstatusRespone o);
    void Fail(String msg);
}
