/*
 * Callbacks a screen implements: success receives a WriteOffAccountActivityBean, and fail a
 * failure message string.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.WriteOffAccountActivityBean;

/**
 * Lower-case callback names, unlike most views.
 */
public interface WriteOffAccountActivityView extends IView {
    void success(WriteOffAccountActivityBean o);
    void fail(String msg);
}
