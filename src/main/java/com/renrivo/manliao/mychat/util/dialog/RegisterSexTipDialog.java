/*
 * Shows a centered one-button notice at 80% of the screen width. It uses the given message, or a
 * built-in notice text when the message is null or empty. getDefault hands out one shared
 * instance, and a static field holds the dialog only while it is open: the dismiss listener clears
 * it however the dialog closes, and it is cleared at once when the activity is finishing. The
 * button runs the caller's callback and then closes the dialog.
 */
package com.renrivo.manliao.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrivo.manliao.mychat.R;

public class RegisterSexTipDialog {
    public static RegisterSexTipDialog tipDialog = null;
    private static Dialog dialog;

    public static RegisterSexTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (RegisterSexTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new RegisterSexTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity context, String message, final OnClickListener onclickListener) {
        showTipDialog(context, message, onclickListener, null);
    }

    public void showTipDialog(Activity context, String message, final OnClickListener onclickListener, DialogInterface.OnDismissListener onDismiss) {

        dialog = new Dialog(context, R.style.TransparentDialog);
        // The button and dismiss listener capture this local, so they act on this dialog even
        // after a later call puts a newer one in the static field.
        final Dialog shown = dialog;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_register_sex_tip, null);

        TextView tvSubmit = contentView.findViewById(R.id.tv_submit);
        tvSubmit.setText("好的");

        TextView tvContent = contentView.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(message)) {
            tvContent.setText("注册成功后性别不能修改！");
        } else {
            tvContent.setText(message);
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button closes the dialog only when a listener was given. With a null
                // listener a tap does nothing, and outside touches are off, so the back key is
                // then the only way out.
                if (onclickListener != null) {
                    onclickListener.onBtnClick();
                    shown.dismiss();
                }
            }
        });

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // However it closes, the static field lets go of it and so of its activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Identity check, so closing an older dialog does not clear a newer one stored by
                // a later call.
                if (dialog == shown) {
                    dialog = null;
                }
                if (onDismiss != null) {
                    onDismiss.onDismiss(d);
                }
            }
        });
        // When the activity is finishing, the dialog is never shown, so the field is cleared at
        // once rather than waiting for a dismiss that will not come.
        if (context != null && !context.isFinishing()) {
            dialog.show();
        } else {
            dialog = null;
        }
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
