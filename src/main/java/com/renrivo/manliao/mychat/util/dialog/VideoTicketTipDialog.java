/*
 * Shows a centered dialog from the ticket layout, with a chat button and a close image whose taps
 * are reported to the caller's listener. As in the sign-in dialog, getDefault() returns one shared
 * instance, while the static dialog field holds only the latest dialog. Each dialog's handlers
 * close that dialog through a captured reference. The field is cleared when that same dialog is
 * dismissed, or right away if the activity is finishing.
 */
package com.renrivo.manliao.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivo.manliao.mychat.R;

public class VideoTicketTipDialog {
    public static VideoTicketTipDialog tipDialog;
    private static Dialog dialog;

    public static VideoTicketTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (VideoTicketTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new VideoTicketTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String content, final OnClickListener listener) {
        showTipDialog(activity, content, listener, null);
    }

    /**
     * Each call replaces the static field; an earlier dialog that is still open keeps working with
     * its own buttons.
     */
    public void showTipDialog(Activity activity, String content,  final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        dialog = new Dialog(activity, R.style.TransparentDialog);
        final Dialog shown = dialog;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dlg_video_ticket_center_tip, null);
        ImageView ivTicket = contentView.findViewById(R.id.iv_ticket);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        Button btnChat= contentView.findViewById(R.id.btn_chat);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);

        // The chat button reports onLeftBtnClick and the close image reports onRightBtnClick.
        // Either one closes the dialog, but only when a listener was passed.
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLeftBtnClick();
                    shown.dismiss();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRightBtnClick();
                    shown.dismiss();
                }
            }
        });


        dialog.setContentView(contentView);
        // Outside touches are ignored, but the back key still cancels the dialog, which also runs
        // the dismiss listener below.
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // 80% of the screen width, truncated; for example, 1080 px gives 864.
        params.width = (int) (dm.widthPixels * 0.80);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // However it closes, the static field lets go of it and so of its activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Compared against the captured dialog, so closing an older dialog leaves a newer
                // reference in place.
                if (dialog == shown) {
                    dialog = null;
                }
                // Runs after the field is cleared, so a show call made from this listener keeps
                // its new dialog.
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            }
        });
        // Neither shown nor kept on a finishing activity.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        } else {
            dialog = null;
        }

    }

    public interface OnClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
