// Stand-in for the Android-PickerView library (not served here): the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** A dialog with a picker above 取消 and 确定 buttons; 确定 reports the choice and closes it. */
public abstract class BasePickerView {

    private final Dialog dialog;
    private final LinearLayout root;

    BasePickerView(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button okButton = new Button(context);
        okButton.setText("确定");
        buttons.addView(cancel);
        buttons.addView(okButton);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dialog.dismiss();
            }
        });
    }

    /** Puts the picker above the buttons. */
    void setPickerView(View picker) {
        root.addView(picker, 0);
    }

    /** Reports the current choice to the listener; okButton is the view the listener is given. */
    abstract void returnData(View okButton);

    public void show() {
        dialog.show();
    }
}
