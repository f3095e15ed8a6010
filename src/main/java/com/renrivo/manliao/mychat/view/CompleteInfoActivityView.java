/*
 * Callbacks a screen implements: success receives the CompleteInfoActivityBean of a request that
 * worked, and fail the message of one that did not.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.CompleteInfoActivityBean;

/**
 * Lower-case callback names, unlike most views.
 */
public interface CompleteInfoActivityView extends IView {
    void success(CompleteInfoActivityBean o);
    void fail(String msg);
}
