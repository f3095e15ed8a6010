/*
 * Declares no methods beyond IView, so implementing it only requires IView's members.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;

public interface TongyongView extends IView {
}
