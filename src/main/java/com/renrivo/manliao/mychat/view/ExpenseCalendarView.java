/*
 * Callbacks a screen implements: Success receives an ExpenseCalendarRespone, and Fail a failure
 * message.
 */
package com.renrivo.manliao.mychat.view;

import com.renrivo.manliao.mychat.base.activity.IView;
import com.renrivo.manliao.mychat.bean.ExpenseCalendarRespone;

public interface ExpenseCalendarView extends IView {
    void Success(ExpenseCalendarRespone o);
    void Fail(String msg);
}
