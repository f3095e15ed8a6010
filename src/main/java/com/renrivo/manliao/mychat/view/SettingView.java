/*
 * Declares no methods of its own, so it adds nothing to IView.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;

public interface SettingView extends IView {
}
