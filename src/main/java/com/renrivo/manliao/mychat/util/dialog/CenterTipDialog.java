/*
 * Shows a centered confirmation dialog, 80% of the screen wide, with an optional title, message
 * and up to two buttons, through one lazily created shared instance. showTipDialog builds a new
 * Dialog on each call and keeps it in a static field, which both button handlers clear after
 * dismissing. The six-argument overload passes no dismiss listener. Empty or null texts hide their
 * views, and an empty message shows tv_top and tv_bottom in its place. Clicks reach the caller
 * through the nested two-method listener, and the dialog closes on a click only when that listener
 * is non-null.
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
 * @des 中间弹出的dialog
 */
public class CenterTipDialog {
    /**
     * Public and set lazily by getDefault, so every caller shares this one instance.
     */
    public static CenterTipDialog tipDialog;
    /**
     * Static and overwritten on every show, so it refers only to the most recently built dialog.
     */
    private static Dialog dialog;

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static CenterTipDialog getDefault(){
        if(tipDialog==null){
            synchronized (CenterTipDialog.class){
                if(tipDialog==null){
                    tipDialog=new CenterTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity,String title,String content,String leftBtn,String rightBtn,final OnClickListener cl,DialogInterface.OnDismissListener listener){
        dialog = new Dialog(activity, R.style.TransparentDialog );
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_center_tip,null);
        TextView tv_left = view.findViewById(R.id.tv_left);
        TextView tv_right = view.findViewById(R.id.tv_right);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_top = view.findViewById(R.id.tv_top);
        TextView tv_bottom = view.findViewById(R.id.tv_bottom);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the title.
        // The same rule applies to the message and to both button texts.
        if(TextUtils.isEmpty(title)) tv_title.setVisibility(View.GONE);
        else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        // With no message, tv_content is hidden and tv_top and tv_bottom are shown. With a message
        // it is the reverse, so exactly one of the two arrangements is visible.
        if(TextUtils.isEmpty(content)){
            tv_content.setVisibility(View.GONE);
            tv_top.setVisibility(View.VISIBLE);
            tv_bottom.setVisibility(View.VISIBLE);

        }else{
            tv_top.setVisibility(View.GONE);
            tv_bottom.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        if(TextUtils.isEmpty(leftBtn)) tv_left.setVisibility(View.GONE);
        else {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(leftBtn);
        }
        if(TextUtils.isEmpty(rightBtn)) tv_right.setVisibility(View.GONE);
        else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(rightBtn);
        }
        //左键点击
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                // With a null listener the click does nothing and the dialog stays open.
                if(cl!=null){
                    cl.onLeftBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog=null;
                    }
                }
            }
        });
        //右键点击
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cl!=null){
                    cl.onRightBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog=null;
                    }
                }
            }
        });
        dialog.setContentView(view);
        // Touching outside does not close the dialog, but the back key is not blocked here.
        dialog.setCanceledOnTouchOutside(false);
        // The view was inflated with a null parent, so its layout params exist only after
        // setContentView above. Width becomes 80% of the screen: a 1080 px wide screen gives 864
        // px.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // When given, the dismiss listener fires for button dismisses as well as back-key cancels.
        if(listener!=null) dialog.setOnDismissListener(listener);
        // For a finishing activity the dialog is still built and held in the static field, but it
        // is not shown.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same as above with no dismiss listener.
     */
    public void showTipDialog(Activity activity,String title,String content,String leftBtn,String rightBtn,final OnClickListener cl){
        showTipDialog(activity, title, content, leftBtn, rightBtn, cl,null);
    }

    /**
     * The button handlers call these methods. Each fires only for a button whose text was
     * non-empty, since a hidden button can't be tapped.
     */
    public interface OnClickListener {
        void onLeftBtnClick();
        void onRightBtnClick();
    }
}
