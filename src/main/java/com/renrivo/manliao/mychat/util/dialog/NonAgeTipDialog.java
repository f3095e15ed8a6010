/*
 * Shows a centered notice with an optional title and a single right button, through one lazily
 * created shared instance. Each showTipDialog call builds a new dialog and stores it in a static
 * field. It then adds a dismiss listener that clears that field only if the field still points at
 * this dialog, and forwards to the caller's listener. Tapping the button notifies the caller,
 * closes this dialog and drops the shared instance, so getDefault creates a fresh one next time.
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

/**
 * @des 未成年禁止进入app
 */
public class NonAgeTipDialog {
    public static NonAgeTipDialog tipDialog;
    /**
     * Holds the dialog from the latest call while it is open. It becomes null once that dialog is
     * dismissed or when the activity was finishing.
     */
    private static Dialog dialog;

    public static NonAgeTipDialog getDefault(){
        if(tipDialog==null){
            synchronized (NonAgeTipDialog.class){
                if(tipDialog==null){
                    tipDialog=new NonAgeTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, String title, String content, String leftBtn, String rightBtn, final OnClickListener cl, DialogInterface.OnDismissListener listener){
        dialog = new Dialog(activity, R.style.TransparentDialog );
        // Captured so the click and dismiss handlers act on this dialog even after a later call
        // has replaced the static field.
        final Dialog shown = dialog;
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_nonage_center_tip,null);
        TextView tv_right = view.findViewById(R.id.tv_right);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        if(TextUtils.isEmpty(title)) tv_title.setVisibility(View.GONE);
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if(TextUtils.isEmpty(rightBtn)) tv_right.setVisibility(View.GONE);
        else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(rightBtn);
        }
        //右键点击
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the tap neither notifies the caller nor closes the dialog.
                if(cl!=null){
                    cl.onRightBtnClick();
                    shown.dismiss();
                    // This clears the shared instance, not the dialog field; the dismiss listener
                    // clears that.
                    tipDialog=null;
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // However it closes, the static field lets go of it and so of its activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check keeps a late dismiss of an older dialog from clearing a newer
                // one stored by a later call.
                if (dialog == shown) {
                    dialog = null;
                }
                if (listener != null) {
                    listener.onDismiss(d);
                }
            }
        });
        // A dialog that is never shown never fires its dismiss listener, so the field is cleared
        // here instead.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        } else {
            dialog = null;
        }
    }

    public void showTipDialog(Activity activity, String title, String content, String leftBtn, String rightBtn, final OnClickListener cl){
        showTipDialog(activity, title, content, leftBtn, rightBtn, cl,null);
    }

    public interface OnClickListener {
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
