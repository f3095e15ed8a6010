/*
 * Adds to IView Success with a YonghuRespone and Fail, plus Followsuccess, Starussuccess and
 * Chattimesuccess with the same signatures as in ZhuboziliaoView.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.bean.YonghuRespone;

public interface YonghuziliaoView extends IView {
    void Success(YonghuRespone o);
    void Fail(String msg);
    void Followsuccess(String o);
    void Starussuccess(FollowstatusRespone o);
    void Chattimesuccess(ChattimeRespone o);
}
