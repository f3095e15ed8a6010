package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.TorageSRespone;

/**
 * Success reports the saved profile as a String; UpSuccess carries the upload key.
 */
public interface BianjiView extends IView {
    void Success(String o);
    void UpSuccess(TorageSRespone o);
    void Fail(String msg);
}
