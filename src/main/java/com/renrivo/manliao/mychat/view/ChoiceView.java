/*
 * Callbacks a screen implements: Success receives a list of ChoiceRespone, ChoicetagsSuccess a
 * string result, and Fail a failure message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ChoiceRespone;

import java.util.List;

public interface ChoiceView extends IView {
    void Success(List<ChoiceRespone> o);
    void ChoicetagsSuccess(String o);
    void Fail(String msg);
}
