package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;

/**
 * Binding and verification-code requests each have their own success and failure callbacks.
 */
public interface BindingPhoneView extends IView {
    void Success(String o);
    void Fail(String msg);
    void CodeSuccess(String o);
    void CodeFail(String msg);
}
