/*
 * Callbacks a screen implements: SuccessList receives a list of DiscoverRespone, and Fail a
 * failure message string.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.DiscoverRespone;

import java.util.List;

public interface DiscoverFragmentView extends IView {
    void SuccessList(List<DiscoverRespone> o);
    void Fail(String msg);
}
