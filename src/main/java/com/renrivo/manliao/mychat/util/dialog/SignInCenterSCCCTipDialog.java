/*
 * Shows a one-button message dialog in the AppDialogTheme style at 80% of the screen width, with
 * the given message set as is. getDefault shares one instance, and a static field holds the dialog
 * only while it is open. The dismiss listener clears that field however the dialog closes, and it
 * is cleared at once when the activity is finishing. The button runs the caller's callback and
 * then closes the dialog, and dismiss closes it from outside.
 */
package com.renrivo.manliao.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrivo.manliao.mychat.R;

public class SignInCenterSCCCTipDialog {
    public static SignInCenterSCCCTipDialog tipDialog = null;
    private static Dialog dialog;

    public static SignInCenterSCCCTipDialog getDefault() {
        if (tipDialog == null) {
            // The lock is taken on CenterTipDialog's class object, not this class's, so this
            // creation shares that lock with any code that synchronizes on it.
            synchronized (CenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SignInCenterSCCCTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity context, String message, final OnClickListener onclickListener) {
        showTipDialog(context, message, onclickListener, null);
    }

    public void showTipDialog(Activity context, String message, final OnClickListener onclickListener, DialogInterface.OnDismissListener onDismiss) {

        dialog = new Dialog(context, R.style.AppDialogTheme);
        // The listeners below capture this local, so they keep pointing at this dialog when a
        // later call replaces the static field.
        final Dialog shown = dialog;
        View contentView = LayoutInflater.from(context).inflate(R.layout.signin_sccc_dialog_layout, null);

        TextView tvMessage = contentView.findViewById(R.id.signin_scc_tv);
        Button btnSubmit = contentView.findViewById(R.id.signin_scc_btn);
        // There is no fallback text here: whatever message is passed is shown as is.
        tvMessage.setText(message);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing, and outside taps are ignored, so
                // only the back key or dismiss closes the dialog.
                if (onclickListener != null) {
                    onclickListener.onBtnClick();
                    shown.dismiss();
                }
            }
        });

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // No gravity is set here, so the window's placement comes from the theme.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        // However it closes, the static field lets go of it and so of its activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only if it still holds this dialog, so closing an older one
                // leaves a newer one reachable by dismiss.
                if (dialog == shown) {
                    dialog = null;
                }
                if (onDismiss != null) {
                    onDismiss.onDismiss(d);
                }
            }
        });
        // A finishing activity gets no dialog, and the field is cleared so dismiss finds nothing
        // to close.
        if (context != null && !context.isFinishing()) {
            dialog.show();
        } else {
            dialog = null;
        }
    }

    /**
     * Closes only a dialog that is showing; closing it clears the static reference.
     */
    public void dismiss() {
        // A null field means no dialog is open, and the isShowing test skips a dialog that is not
        // on screen, so a call in either case does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnClickListener {
        void onBtnClick();
    }
}
