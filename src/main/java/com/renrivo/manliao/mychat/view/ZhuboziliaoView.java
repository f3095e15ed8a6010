/*
 * Matches YonghuziliaoView except that Success takes a ZhuboziliaoRespone, and shares its Success
 * and Fail signatures with VideoFragmentView.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;

public interface ZhuboziliaoView extends IView {
    void Success(ZhuboziliaoRespone o);
    void Fail(String msg);
    void Followsuccess(String o);
    void Starussuccess(FollowstatusRespone o);
    void Chattimesuccess(ChattimeRespone o);
}
