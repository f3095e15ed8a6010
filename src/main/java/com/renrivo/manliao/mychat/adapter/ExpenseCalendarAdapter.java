/*
 * Shows expense records in a multi-type list. Type 1 rows are month headers, and type 2 rows are
 * entries with a name, a time and an amount.
 */
package com.renrivo.manliao.mychat.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.ExpenseCalendarRespone;

public class ExpenseCalendarAdapter extends BaseMultiItemQuickAdapter<ExpenseCalendarRespone.Info, BaseViewHolder> {


    public ExpenseCalendarAdapter() {
        // The adapter starts with no data. Rows of any type other than 1 and 2 use the default
        // entry layout but get no text from convert.
        super(null);
        setDefaultViewTypeLayout(R.layout.item_expense_calendar);
        addItemType(1, R.layout.item_expense_calendar_title);
        addItemType(2, R.layout.item_expense_calendar);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpenseCalendarRespone.Info item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getMonth());
                break;
            case 2:
                helper.setText(R.id.tv_title, item.getR_name());
                helper.setText(R.id.tv_time, item.getAdd_time());
                // Concatenating with an empty string turns the number into text for setText.
                helper.setText(R.id.tv_num, item.getNum() + "");
                break;
        }
    }
}
