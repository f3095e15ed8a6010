/*
 * Callbacks a screen implements: Success receives a ZhuboziliaoRespone, and Fail receives a
 * failure message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;

public interface AlbumFragmentView extends IView {
    void Success(ZhuboziliaoRespone o);
    void Fail(String msg);
}
