/*
 * Shows a modal dialog with a seven-box sign-in grid, one box per day, painted from a sign-in
 * response and closed by its close or sign button. The shared instance from getDefault() holds no
 * state of its own. The static dialog field is the only shared state: each show call sets it, and
 * it is cleared when that same dialog is dismissed or is never shown. showTipDialog inflates the
 * layout, paints each day's box from the list, wires both buttons to the caller's listener, sizes
 * the view to 80% of the screen width and shows it. dismiss() closes whichever dialog the field
 * still holds.
 */
package com.renrivo.manliao.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.SigninRespone;

/**
 * Callers reach it through getDefault(). The only state it touches is the static dialog field, so
 * every instance acts on the same dialog.
 */
public class SignInCenterTipDialog {

    /**
     * Created lazily by getDefault() and never reset, so one instance lasts for the life of the
     * process.
     */
    private static SignInCenterTipDialog tipDialog;
    /**
     * Holds only the most recently shown dialog, while it is showing. Each show call replaces it,
     * so dismiss() acts on that latest one; each dialog's buttons close that dialog.
     */
    private static Dialog dialog;

    /**
     * The null test is repeated inside the class lock, so two threads that both pass the first
     * test still create only one instance.
     */
    public static SignInCenterTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (SignInCenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new SignInCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }

    /**
     * Same as the four-argument form with no dismiss listener.
     */
    public void showTipDialog(Activity activity,SigninRespone respone, final OnClickListener clickListener) {
        showTipDialog( activity, respone, clickListener, null);
    }

    /**
     * The activity and the response are both dereferenced before the finishing check below, so
     * both must be non-null. Each call builds a new dialog and replaces the static field; a dialog
     * still open from an earlier call stays open and keeps its own buttons.
     */
    public void showTipDialog( Activity activity,SigninRespone respone,final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        dialog = new Dialog(activity, R.style.AppDialogTheme);
        // Captured so the listeners below close and compare against this dialog, even after a
        // later show call has put a newer one in the static field.
        final Dialog shown = dialog;
        // Inflated with no parent, so the view has no layout params until setContentView attaches
        // it.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.signin_dialog_layout, null);

        Button btnClose = contentView.findViewById(R.id.signin_close_btn);
        Button btnSignin = contentView.findViewById(R.id.signin_btn);

        //信封1
        RelativeLayout boxOne = contentView.findViewById(R.id.box_one_bg);
        // Each day has five views: a box background whose alpha changes, a bag image, a text shown
        // only when is_sign is 0, a date text, and a status image shown only when is_sign is 1.
        // Days two to seven repeat the same set under their own ids.
        ImageView boxOneImg = contentView.findViewById(R.id.box_one_im);
        TextView openTv1=contentView.findViewById(R.id.box_one_tv);
        TextView data1=contentView.findViewById(R.id.box_one_data_tv);
        ImageView open1=contentView.findViewById(R.id.box_one_stats_im);
        //信封2
        RelativeLayout boxTwo = contentView.findViewById(R.id.box_two_bg);
        ImageView boxTwoImg = contentView.findViewById(R.id.box_two_im);
        TextView openTv2=contentView.findViewById(R.id.box_two_tv);
        TextView data2=contentView.findViewById(R.id.box_two_data_tv);
        ImageView open2=contentView.findViewById(R.id.box_two_stats_im);
        //信封3
        RelativeLayout boxThree = contentView.findViewById(R.id.box_three_bg);
        ImageView boxThreeImg = contentView.findViewById(R.id.box_three_im);
        TextView openTv3=contentView.findViewById(R.id.box_three_tv);
        TextView data3=contentView.findViewById(R.id.box_three_data_tv);
        ImageView open3=contentView.findViewById(R.id.box_three_stats_im);
        //信封4
        RelativeLayout boxFour = contentView.findViewById(R.id.box_four_bg);
        ImageView boxFourImg = contentView.findViewById(R.id.box_four_im);
        TextView openTv4=contentView.findViewById(R.id.box_four_tv);
        TextView data4=contentView.findViewById(R.id.box_four_data_tv);
        ImageView open4=contentView.findViewById(R.id.box_four_stats_im);
        //信封5
        RelativeLayout boxFive = contentView.findViewById(R.id.box_five_bg);
        ImageView boxFiveImg = contentView.findViewById(R.id.box_five_im);
        TextView openTv5=contentView.findViewById(R.id.box_five_tv);
        TextView data5=contentView.findViewById(R.id.box_five_data_tv);
        ImageView open5=contentView.findViewById(R.id.box_five_stats_im);
        //信封6
        RelativeLayout boxSix = contentView.findViewById(R.id.box_six_bg);
        ImageView boxSixImg = contentView.findViewById(R.id.box_six_im);
        TextView openTv6=contentView.findViewById(R.id.box_six_tv);
        TextView data6=contentView.findViewById(R.id.box_six_data_tv);
        ImageView open6=contentView.findViewById(R.id.box_six_stats_im);
        //信封7
        RelativeLayout boxSeven = contentView.findViewById(R.id.box_seven_bg);
        ImageView boxSevenImg = contentView.findViewById(R.id.box_seven_im);
        TextView openTv7=contentView.findViewById(R.id.box_seven_tv);
        TextView data7=contentView.findViewById(R.id.box_seven_data_tv);
        ImageView open7=contentView.findViewById(R.id.box_seven_stats_im);


        // Boxes are painted only when the list holds exactly seven entries. With any other size,
        // including an empty list, every box keeps its look from the layout file and the dialog
        // still shows.
        if (respone.getList().size()==7){

            // Entries are matched to boxes by their sign_day value, not by list position, so their
            // order does not matter. A sign_day outside 1 to 7 is skipped, and if two entries
            // share a day the later one overwrites that box.
            for (int i=0;i<respone.getList().size();i++){

                if (respone.getList().get(i).getSign_day()==1){
                    // The date text is set whatever the is_sign value is.
                    data1.setText(respone.getList().get(i).getSign_date());
                    // is_sign picks one of three looks. A value of 0 dims the box to half opacity
                    // and shows the text with a closed bag. A value of 1 gives full opacity with
                    // the status image and an open bag. Any other value gives full opacity, a
                    // closed bag and neither marker. Days two to seven apply the same rule to
                    // their own views.
                    if (respone.getList().get(i).getIs_sign()==0){
                        boxOne.setAlpha(0.5f);
                        openTv1.setVisibility(View.VISIBLE);
                        open1.setVisibility(View.GONE);
                        boxOneImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }else if (respone.getList().get(i).getIs_sign()==1){
                        boxOne.setAlpha(1f);
                        openTv1.setVisibility(View.GONE);
                        open1.setVisibility(View.VISIBLE);
                        boxOneImg.setImageResource(R.drawable.miyou_bag_open_icon);
                    }else {
                        boxOne.setAlpha(1f);
                        openTv1.setVisibility(View.GONE);
                        open1.setVisibility(View.GONE);
                        boxOneImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }
                }else if (respone.getList().get(i).getSign_day()==2){
                    data2.setText(respone.getList().get(i).getSign_date());
                    if (respone.getList().get(i).getIs_sign()==0){
                        boxTwo.setAlpha(0.5f);
                        openTv2.setVisibility(View.VISIBLE);
                        open2.setVisibility(View.GONE);
                        boxTwoImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }else if (respone.getList().get(i).getIs_sign()==1){
                        boxTwo.setAlpha(1f);
                        openTv2.setVisibility(View.GONE);
                        open2.setVisibility(View.VISIBLE);
                        boxTwoImg.setImageResource(R.drawable.miyou_bag_open_icon);
                    }else {
                        boxTwo.setAlpha(1f);
                        openTv2.setVisibility(View.GONE);
                        open2.setVisibility(View.GONE);
                        boxTwoImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }
                }else if (respone.getList().get(i).getSign_day()==3){
                    // Example: an entry with sign_day 3 and is_sign 1 lands here and leaves box
                    // three at alpha 1, with open3 visible, openTv3 gone and the open bag image.
                    data3.setText(respone.getList().get(i).getSign_date());
                    if (respone.getList().get(i).getIs_sign()==0){
                        boxThree.setAlpha(0.5f);
                        openTv3.setVisibility(View.VISIBLE);
                        open3.setVisibility(View.GONE);
                        boxThreeImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }else if (respone.getList().get(i).getIs_sign()==1){
                        boxThree.setAlpha(1f);
                        openTv3.setVisibility(View.GONE);
                        open3.setVisibility(View.VISIBLE);
                        boxThreeImg.setImageResource(R.drawable.miyou_bag_open_icon);
                    }else {
                        boxThree.setAlpha(1f);
                        openTv3.setVisibility(View.GONE);
                        open3.setVisibility(View.GONE);
                        boxThreeImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }

                }else if (respone.getList().get(i).getSign_day()==4){
                    data4.setText(respone.getList().get(i).getSign_date());
                    if (respone.getList().get(i).getIs_sign()==0){
                        boxFour.setAlpha(0.5f);
                        openTv4.setVisibility(View.VISIBLE);
                        open4.setVisibility(View.GONE);
                        boxFourImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }else if (respone.getList().get(i).getIs_sign()==1){
                        boxFour.setAlpha(1f);
                        openTv4.setVisibility(View.GONE);
                        open4.setVisibility(View.VISIBLE);
                        boxFourImg.setImageResource(R.drawable.miyou_bag_open_icon);
                    }else {
                        boxFour.setAlpha(1f);
                        openTv4.setVisibility(View.GONE);
                        open4.setVisibility(View.GONE);
                        boxFourImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }
                }else if (respone.getList().get(i).getSign_day()==5){
                    data5.setText(respone.getList().get(i).getSign_date());
                    if (respone.getList().get(i).getIs_sign()==0){
                        boxFive.setAlpha(0.5f);
                        openTv5.setVisibility(View.VISIBLE);
                        open5.setVisibility(View.GONE);
                        boxFiveImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }else if (respone.getList().get(i).getIs_sign()==1){
                        boxFive.setAlpha(1f);
                        openTv5.setVisibility(View.GONE);
                        open5.setVisibility(View.VISIBLE);
                        boxFiveImg.setImageResource(R.drawable.miyou_bag_open_icon);
                    }else {
                        boxFive.setAlpha(1f);
                        openTv5.setVisibility(View.GONE);
                        open5.setVisibility(View.GONE);
                        boxFiveImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }
                }else if (respone.getList().get(i).getSign_day()==6){
                    data6.setText(respone.getList().get(i).getSign_date());
                    if (respone.getList().get(i).getIs_sign()==0){
                        boxSix.setAlpha(0.5f);
                        openTv6.setVisibility(View.VISIBLE);
                        open6.setVisibility(View.GONE);
                        boxSixImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }else if (respone.getList().get(i).getIs_sign()==1){
                        boxSix.setAlpha(1f);
                        openTv6.setVisibility(View.GONE);
                        open6.setVisibility(View.VISIBLE);
                        boxSixImg.setImageResource(R.drawable.miyou_bag_open_icon);
                    }else {
                        boxSix.setAlpha(1f);
                        openTv6.setVisibility(View.GONE);
                        open6.setVisibility(View.GONE);
                        boxSixImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }
                }else if (respone.getList().get(i).getSign_day()==7){
                    data7.setText(respone.getList().get(i).getSign_date());
                    if (respone.getList().get(i).getIs_sign()==0){
                        boxSeven.setAlpha(0.5f);
                        openTv7.setVisibility(View.VISIBLE);
                        open7.setVisibility(View.GONE);
                        boxSevenImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }else if (respone.getList().get(i).getIs_sign()==1){
                        boxSeven.setAlpha(1f);
                        openTv7.setVisibility(View.GONE);
                        open7.setVisibility(View.VISIBLE);
                        boxSevenImg.setImageResource(R.drawable.miyou_bag_open_icon);
                    }else {
                        boxSeven.setAlpha(1f);
                        openTv7.setVisibility(View.GONE);
                        open7.setVisibility(View.GONE);
                        boxSevenImg.setImageResource(R.drawable.miyou_bag_close_icon);
                    }
                }

            }

        }


        // Both buttons call the listener first and then close this dialog. With a null listener
        // neither button does anything, and since outside touches are ignored, only the back key
        // or dismiss() closes it then.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCloseBtnClick();
                    // Closing clears the reference (below), so a later dismiss() does nothing until
                    // the next show.
                    shown.dismiss();
                }
            }
        });
        // Same order as close: onSignBtnClick runs before the dismiss, while the dialog is still
        // open.
        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onSignBtnClick();
                    shown.dismiss();
                }
            }
        });


        // This must come before the layout params are read below, because the inflated view only
        // gets params once it is attached.
        dialog.setContentView(contentView);
        // Touches outside the window don't close it; the back key still can, since the dialog is
        // left cancelable.
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The width becomes 80% of the screen width in pixels, truncated: a 1080 px screen gives
        // 864, and a 1079 px screen gives (int) 863.2 = 863.
        params.width = (int) (dm.widthPixels * 0.80);
        // However it closes, the static field lets go of it and so of its activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Cleared only while the field still points at this dialog, so dismissing an older
                // dialog doesn't drop the reference to a newer one that is showing.
                if (dialog == shown) {
                    dialog = null;
                }
                // The caller's listener runs after the field is cleared, so a show call made from
                // inside it keeps its new dialog in the field.
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            }
        });
        // On a finishing activity the dialog is built but neither shown nor kept.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        } else {
            dialog = null;
        }

    }

    /**
     * Hides the dialog only if it is currently showing; closing it clears the static reference.
     */
    public void dismiss(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Button callbacks, run on the UI thread just before the dialog is dismissed, and only when a
     * listener was passed.
     */
    public interface OnClickListener {
        void onSignBtnClick();
        void onCloseBtnClick();
    }
}
