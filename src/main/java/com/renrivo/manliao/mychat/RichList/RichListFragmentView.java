/*
 * Lets RichListFragmentPresenter report the ranking request: the rows on success, or the failure
 * text.
 */
package com.renrivo.manliao.mychat.RichList;

import com.renrivo.manliao.mychat.base.activity.IView;

import java.util.List;

public interface RichListFragmentView extends IView {
    void SuccessList(List<RichListRespone> list);

    void Fail(String msg);
}
