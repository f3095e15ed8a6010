/*
 * Shows a non-cancelable dialog for an available update, with a title, a message and two buttons,
 * and fills in built-in text when either string is null or empty. getDefault() hands out one
 * shared instance, and the static dialog field holds the dialog from the latest show call. The
 * button handlers read and clear both fields at click time, so they act on whichever dialog was
 * shown last. The dialog is shown only when the activity is non-null and not finishing.
 */
package com.renrivo.manliao.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrivo.manliao.mychat.R;

/**
 * @desc 版本更新提示dialog
 */
public class VersionUpdateTipDialog {
    public static VersionUpdateTipDialog tipDialog;
    private static Dialog dialog;

    public static VersionUpdateTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (VersionUpdateTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new VersionUpdateTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String titleText, String contentText, final OnClickListener clickListener) {
        showTipDialog(activity, titleText, contentText, clickListener, null);
    }

    /**
     * Each call builds a new dialog and overwrites the static field.
     */
    public void showTipDialog(Activity activity, String titleText, String contentText, final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        dialog = new Dialog(activity, R.style.TransparentDialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dlg_version_update_tip, null);
        Button btnLogin = contentView.findViewById(R.id.btn_update);
        Button btnNext = contentView.findViewById(R.id.btn_close);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        // TextUtils.isEmpty treats null and zero-length alike, so either one gives the built-in
        // title; the content text gets the same treatment.
        if (TextUtils.isEmpty(titleText)) {
            tvTitle.setText("发现新版本");
        } else {
            tvTitle.setText(titleText);
        }
        if (TextUtils.isEmpty(contentText)) {
            tvContent.setText("1. 修复已知Bug。\n");
        } else {
            tvContent.setText(contentText);
        }
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update dismisses only when a listener was given, and close always dismisses,
                // telling the listener if there is one. Both clear the shared instance as well, so
                // the next getDefault() builds a fresh one.
                if (clickListener != null) {
                    clickListener.onUpdateBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                        tipDialog = null;
                    }
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCloseBtnClick();
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                    tipDialog = null;
                }
            }
        });


        dialog.setContentView(contentView);
        // Not cancelable, so neither the back key nor an outside touch closes it; only the button
        // handlers here call dismiss.
        dialog.setCancelable(false);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // 80% of the screen width, truncated to whole pixels; for example, 720 px gives 576.
        params.width = (int) (dm.widthPixels * 0.80);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // With no dismiss listener none is installed, and the fields are cleared only inside the
        // click handlers.
        if (dismissListener != null) dialog.setOnDismissListener(dismissListener);
        // On a finishing activity the dialog is built and stays in the static field, but is not
        // shown.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }

    }


    /**
     * Both callbacks run before the dialog is dismissed.
     */
    public interface OnClickListener {
        void onUpdateBtnClick();

        void onCloseBtnClick();
    }
}
