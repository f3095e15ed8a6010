/*
 * Shows a full-width match dialog with two looping fade animations and an avatar that changes
 * every second, taken from the given anchor list. Most state is static: the dialog, activity,
 * image view, Glide options, list and index are set by showTipDialog and read by the Runnable. The
 * Runnable reposts itself on the instance's Handler until dismiss or the close button removes it.
 * showTipDialog never resets the index, so a new dialog resumes rotation where the last one
 * stopped. Callers should finish with dismiss(), since the dismiss listener does not stop the
 * rotation.
 */
package com.renrivo.manliao.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.RandomMatchRespone;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.List;

/**
 * @des 匹配成功弹窗
 */
public class RandomCenterTipDialog {
    public static RandomCenterTipDialog tipDialog;
    private static Dialog dialog;
    private static Activity activitys;
    private static CircleImageView circleImageView;
    private static RequestOptions options;
    private static List<RandomMatchRespone.AnchorinfoBean> anchorinfo;
    /**
     * Position of the next avatar to load. It is static and kept across dialogs, so it may exceed
     * a new, shorter list; the Runnable handles that by wrapping to 0.
     */
    private static int avatarIndex = 0;
    /**
     * A Handler created without a Looper binds to the thread that constructs the instance, and the
     * Runnable's image loads run on that thread.
     */
    Handler handler = new Handler();
    public static RandomCenterTipDialog getDefault(){
        if(tipDialog==null){
            synchronized (RandomCenterTipDialog.class){
                if(tipDialog==null){
                    tipDialog=new RandomCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity activity, List<RandomMatchRespone.AnchorinfoBean> anchorinfo, final OnClickListener cl, DialogInterface.OnDismissListener listener){
        dialog = new Dialog(activity, R.style.AppDialogTheme);
        View view = LayoutInflater.from(activity).inflate(R.layout.random_dlg_center_tip,null);
        CircleImageView im_dialog = view.findViewById(R.id.im_dialog);
        RelativeLayout re_anim_one = view.findViewById(R.id.re_anim_one);
        RelativeLayout re_anim_two = view.findViewById(R.id.re_anim_two);
        // Fades from 10% to full opacity over 1 s, then back again, without end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);

        alphaAnimation.setDuration(1000);
        //重复次数
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        //设置动画重复模式：反转（不会消失）
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        re_anim_one.startAnimation(alphaAnimation);

        // The argument true makes both children share one interpolator. The whole set repeats
        // forever, reversing each time.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation hide = new AlphaAnimation(0.1f, 0.1f);
        hide.setDuration(700);
        animationSet.addAnimation(hide);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation2.setDuration(300);
        animationSet.addAnimation(alphaAnimation2);

        animationSet.setRepeatCount(Animation.INFINITE);
        animationSet.setRepeatMode(Animation.REVERSE);
        re_anim_two.startAnimation(animationSet);

        // The Runnable reads these statics, so they are set before the first post below.
        circleImageView = im_dialog;
        activitys = activity;
        TextView tv_dialog = view.findViewById(R.id.tv_dialog);
        Button btn_dialog = view.findViewById(R.id.btn_dialog);
        options = new RequestOptions()
                .placeholder(R.drawable.conversation_girl)
                .fallback(R.drawable.conversation_girl)
                .error(R.drawable.conversation_girl);
        this.anchorinfo = anchorinfo;
        // With an empty list no rotation starts and the placeholder stays. Otherwise the first
        // avatar loads after 1 s.
        // An earlier dialog's rotation is stopped first, so only one chain runs.
        handler.removeCallbacks(runnable);
        if(this.anchorinfo.size()>0){
            handler.postDelayed(runnable,1000);
        }


        //关闭按钮点击
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the close button does nothing; otherwise the rotation is
                // stopped along with the dialog.
                if(cl!=null){
                    cl.onCloseBtnClick();
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog=null;
                        handler.removeCallbacks(runnable);
                    }
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Uses the full screen width, unlike the 80% of the other tip dialogs, and no gravity is
        // set.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        if(listener!=null) dialog.setOnDismissListener(listener);
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void showTipDialog(Activity activity, List<RandomMatchRespone.AnchorinfoBean> anchorinfo, final OnClickListener cl){
        showTipDialog(activity, anchorinfo, cl,null);
    }

    /**
     * Closes the dialog if it is still showing, and stops the rotation either way (the dialog may
     * have been closed with the back key).
     */
    public void dismiss(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        handler.removeCallbacks(runnable);
    }

    // 每秒轮换显示一个头像，到末尾后从头开始
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With 3 avatars, the ticks load indices 0, 1 and 2. The next tick, at index 3, only
            // resets the index to 0 without loading anything, so each cycle takes 4 seconds and
            // the last avatar stays up for 2.
            if(avatarIndex<anchorinfo.size()){
                // Glide is tied to the activity stored at show time, and the image goes into the
                // static view from the latest dialog.
                Glide.with(activitys).load(anchorinfo.get(avatarIndex).getAvatar()).apply(options).into(circleImageView);
                avatarIndex++;
                handler.postDelayed(this, 1000);

            }else{
                avatarIndex=0;
                handler.postDelayed(this, 1000);
            }

        }
    };

    /**
     * Only the close button reports back here; dismiss events go to the separate dismiss listener.
     */
    public interface OnClickListener {
        void onCloseBtnClick();

    }
}
