package com.renrivo.manliao.mychat.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading spinner a presenter shows while its request runs. Without an activity to show on
 * (a presenter made outside a screen) it does nothing.
 */
public class ProgressLoadingDialog {
    private final Context context;
    private Dialog dialog;

    public ProgressLoadingDialog(Context context) {
        this.context = context;
    }

    public void showLoading() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(true);
        }
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
