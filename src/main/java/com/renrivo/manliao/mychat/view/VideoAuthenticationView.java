/*
 * Adds to IView Success with a TorageSRespone, UploadSuccess with a String, and Fail with a
 * message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.TorageSRespone;

public interface VideoAuthenticationView extends IView {
    void Success(TorageSRespone o);
    void Fail(String msg);
    void UploadSuccess(String o);
}
