/*
 * Shows a modal dialog that lists greeting candidates as a three-column grid of avatars and
 * nicknames. A close button and a greet button each report to a caller-supplied listener and then
 * dismiss the dialog. One shared instance is reached through getDefault, and a static field holds
 * the current dialog so dismiss() can close it from elsewhere. Each showTipDialog call builds a
 * new Dialog and replaces that field; the dismiss listener clears the field only if it still
 * points at its own dialog.
 */
package com.renrivo.manliao.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.GreetListRespone;
import com.renrivo.manliao.mychat.util.GridSpacingItemDecoration;

public class FateCenterTipDialog {
    private static FateCenterTipDialog tipDialog = null;
    private static Dialog dialog;
    private BaseQuickAdapter baseQuickAdapter;

    /**
     * Lazily creates the single instance, checking again inside the class lock so a thread that
     * waited on the lock reuses the instance another thread just made.
     */
    public static FateCenterTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (FateCenterTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new FateCenterTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(final Activity activity, GreetListRespone mGreetListRespone, final OnClickListener clickListener, DialogInterface.OnDismissListener dismissListener) {
        dialog = new Dialog(activity, R.style.AppDialogTheme);
        // Final local copy of this call's dialog; the listeners below use it so they act on this
        // dialog even after a later call replaces the static field.
        final Dialog shown = dialog;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.fate_dialog_layout, null);
        Button closeBtn = view.findViewById(R.id.fate_close_btn);
        LinearLayout signBtn = view.findViewById(R.id.fate_btn);
        RecyclerView rv = view.findViewById(R.id.fate_re);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        // Three columns with 6dp gaps, converted to pixels for the current screen density.
        rv.addItemDecoration(new GridSpacingItemDecoration(3, BGAProgressBar.dp2px(activity, 6), false));

        // White shows while an avatar loads; tupian1 replaces a null URL or a failed load.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.white)
                .fallback(R.drawable.tupian1)
                .error(R.drawable.tupian1);


        baseQuickAdapter = new BaseQuickAdapter<GreetListRespone.ListBean, BaseViewHolder>(R.layout.fateitem) {

            @Override
            protected void convert(BaseViewHolder helper, GreetListRespone.ListBean item) {
                ImageView image = helper.itemView.findViewById(R.id.fate_image);
                TextView tv = helper.itemView.findViewById(R.id.fate_tv);
                // thumbnail(0.5f) first shows a half-resolution copy of the same image until the
                // full one arrives.
                Glide.with(activity)
                        .load(item.getAvatar())
                        .apply(requestOptions)
                        .thumbnail(0.5f)
                        .into(image);
                tv.setText(item.getNickname());
            }
        };
        rv.setAdapter(baseQuickAdapter);
        // The grid shows exactly the list carried by the response.
        baseQuickAdapter.setNewData(mGreetListRespone.getList());

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the buttons do nothing, not even close the dialog.
                if (clickListener != null) {
                    clickListener.onCloseBtnClick();
                    // Closing nulls the field (below), which makes a later dismiss() a no-op.
                    shown.dismiss();
                }
            }
        });

        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSignBtnClick();
                    shown.dismiss();
                }
            }

        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Takes 80% of the screen in each direction; for example, a 1080 x 2340 screen gives 864 x
        // 1872 pixels.
        layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.8);
        // However it closes, the static field lets go of it and so of its activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only if no newer dialog has replaced it, so closing an old
                // dialog cannot drop the reference to the current one.
                if (dialog == shown) {
                    dialog = null;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            }
        });
        // A finishing activity gets no dialog, and the unshown dialog is removed from the field.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        } else {
            dialog = null;
        }
    }

    public void showTipDialog(final Activity activity, GreetListRespone mGreetListRespone, OnClickListener clickListener) {
        showTipDialog(activity, mGreetListRespone, clickListener, null);
    }

    /**
     * Acts only on the most recent dialog still held in the static field.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnClickListener {
        /**
         * 关闭按钮点击
         */
        void onCloseBtnClick();

        /**
         * 打招呼按钮点击
         */
        void onSignBtnClick();
    }
}
