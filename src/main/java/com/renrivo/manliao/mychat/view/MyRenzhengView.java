package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;

/**
 * Declares no callbacks of its own; its presenter reports nothing.
 */
public interface MyRenzhengView extends IView {
}
