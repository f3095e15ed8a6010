// Stand-in for the Android-PickerView library (not served here): the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A dialog with up to three NumberPicker columns. The second column lists the entries belonging to
 * the first column's choice, the third those of the first two. OK reports the three positions.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> options1;
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener) {
        super(context);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    refreshColumns(level + 1);
                    notifyChanged();
                }
            });
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            columns[i] = picker;
        }
        setPickerView(row);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        fill(columns[0], options1);
        refreshColumns(1);
    }

    /** Entries of column 1 or 2 for the current choices in the columns before it. */
    private List<?> itemsOf(int level) {
        int i1 = columns[0].getValue();
        if (level == 1) return options2 != null && i1 < options2.size() ? options2.get(i1) : null;
        int i2 = columns[1].getValue();
        if (options3 == null || i1 >= options3.size()) return null;
        List<? extends List<T>> second = options3.get(i1);
        return second != null && i2 < second.size() ? second.get(i2) : null;
    }

    /** Refills the columns from the given level (1 or more) on, selecting their first entry. */
    private void refreshColumns(int fromLevel) {
        for (int level = fromLevel; level < 3; level++) {
            fill(columns[level], itemsOf(level));
        }
    }

    private static void fill(NumberPicker picker, List<?> items) {
        picker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        // Labels are String.valueOf of each item in this stub, whereas the library's wheel shows
        // getPickerViewText() for items that implement its IPickerViewData.
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setVisibility(View.VISIBLE);
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(columns[0].getValue(), columns[1].getValue(), columns[2].getValue());
        }
    }

    @Override
    void returnData(View okButton) {
        selectListener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), okButton);
    }
}
