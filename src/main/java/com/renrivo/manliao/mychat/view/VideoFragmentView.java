/*
 * Adds to IView Success with a ZhuboziliaoRespone and Fail with a message String.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;

public interface VideoFragmentView extends IView {
    void Success(ZhuboziliaoRespone o);
    void Fail(String msg);
}
