/*
 * Adds to IView Success with an XitongmessageRespone and Fail with a message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.XitongmessageRespone;

public interface ShouyeView extends IView {
    void Success(XitongmessageRespone o);
    void Fail(String msg);
}
