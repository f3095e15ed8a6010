/*
 * Shows one host's videos fetched from the server, and decides per row at bind time whether a
 * video is locked. onAttach keeps the context, initView creates the presenter, and onViewCreated
 * sets up the grid and adapter before asking for the data. That order means the presenter and
 * adapter both exist when the view callbacks Success or Fail come back. Success hands the video
 * list to the adapter or shows the empty placeholder, and onPause stops the players.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.presenter.VideoFragmentPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.vidospage.JZVideoPlayerVideoPageRound;
import com.renrivo.manliao.mychat.view.VideoFragmentView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import cn.jzvd.JZVideoPlayer;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The host page's video tab: the host's videos in a two-column grid of muted, looping players. As
 * in the photo tab, a VIP user sees every video; others see the VIP-only ones (auth 1) blurred and
 * locked, and get the VIP prompt when they tap one.
 */
public class VideoFragment extends BaseFragment<VideoFragmentPresenter> implements VideoFragmentView {
    private Context mcontext;
    private RecyclerView re;
    private LinearLayout nolin;
    private BaseQuickAdapter<ZhuboziliaoRespone.newAuth, BaseViewHolder> baseQuickAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mPresenter = new VideoFragmentPresenter(this);
    }

    /** The views are found here, since BaseFragment runs initView before the view is returned. */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        re = view.findViewById(R.id.re);
        nolin = view.findViewById(R.id.nolin);
        re.setLayoutManager(new GridLayoutManager(mcontext, 2));
        // Each row holds both a player and a cover image with a lock layer, and convert switches
        // which of them is visible, so every row with a url shows exactly one of the two states.
        baseQuickAdapter = new BaseQuickAdapter<ZhuboziliaoRespone.newAuth, BaseViewHolder>(R.layout.item_host_video) {
            @Override
            protected void convert(BaseViewHolder helper, ZhuboziliaoRespone.newAuth item) {
                JZVideoPlayerVideoPageRound player = helper.itemView.findViewById(R.id.player);
                ImageView cover = helper.itemView.findViewById(R.id.image);
                RelativeLayout tuceng = helper.itemView.findViewById(R.id.tuceng);
                // With no url nothing in the row is set, and it keeps whatever its inflated or
                // recycled views already show.
                if (TextUtils.isEmpty(item.getUrl())) return;
                // Any vip value other than 1 counts as non-VIP. For example, vip 0 with auth 1
                // locks the row, while vip 1 with auth 1, or auth 0 for anyone, gets the player.
                if (Config.vip != 1 && item.getAuth() == 1) {
                    // A locked video never reaches the player: only a blurred frame and the lock show.
                    player.setVisibility(View.GONE);
                    cover.setVisibility(View.VISIBLE);
                    tuceng.setVisibility(View.VISIBLE);
                    // The cover is a frame of the same video url, blurred with radius 15 at full
                    // resolution (sampling 1).
                    Glide.with(mcontext).load(item.getUrl())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 1))).into(cover);
                    tuceng.setOnClickListener(v -> setDiaolog("她只允许VIP用户查看自己的私密相册视频", "前往领取", "我没钱"));
                } else {
                    player.setVisibility(View.VISIBLE);
                    cover.setVisibility(View.GONE);
                    tuceng.setVisibility(View.GONE);
                    // The player runs in list mode, and its thumbnail comes from a second Glide
                    // load of the same url.
                    player.setUp(item.getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST);
                    Glide.with(mcontext).load(item.getUrl()).into(player.thumbImageView);
                }
            }
        };
        re.setAdapter(baseQuickAdapter);
        Anchordetails();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // This static release on the player library is called so that no video keeps playing once
        // this tab is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Builds the lookup request from the host ids that ZhuboziliaoActivity holds in static fields,
     * plus the device details, then signs it and passes it to the presenter.
     */
    private void Anchordetails() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", ZhuboziliaoActivity.tid);
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(ZhuboziliaoActivity.aid));
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // The sign is computed from the eight entries present at this point, so pub_key and
        // android_id, which are put afterwards, are outside it. Moving a put above this line
        // changes the sign.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.Anchordetails(map);
    }

    @Override
    public void Success(ZhuboziliaoRespone respone) {
        // A null or empty list only shows the placeholder, and the adapter keeps any data it
        // already had.
        if (respone.getNew_videos() != null && respone.getNew_videos().size() != 0) {
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(respone.getNew_videos());
        } else {
            nolin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Fail(String msg) {
        // Shows the presenter's failure text, leaving the grid and the placeholder unchanged.
        ToastUtil.toastShortMessage(msg);
    }

    /** The VIP prompt of the photo tab: "前往领取" opens VipActivity. */
    public void setDiaolog(String msg, String querenButton, String quxiaoButton) {
        final Dialog dialog = new Dialog(mcontext, R.style.BottomDialog);
        LinearLayout body = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.tishiwenzi, null);
        RelativeLayout rebg = body.findViewById(R.id.rebg);
        TextView text = body.findViewById(R.id.text);
        TextView queding = body.findViewById(R.id.queding);
        TextView quxiao = body.findViewById(R.id.quxiao);
        rebg.setBackgroundResource(R.mipmap.viptanchuang);
        text.setText(msg);
        queding.setText(querenButton);
        quxiao.setText(quxiaoButton);
        // Confirm opens VipActivity and then dismisses the dialog, so the prompt is gone when the
        // user comes back.
        queding.setOnClickListener(view -> {
            Intent intent = new Intent(mcontext, VipActivity.class);
            intent.putExtra("viptype", 0);
            intent.putExtra("goodstype", 3);
            startActivity(intent);
            dialog.dismiss();
        });
        quxiao.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(body);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the full display width. The height is the body's natural height from an
        // UNSPECIFIED measure, so the window wraps its content.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        body.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.height = body.getMeasuredHeight();
        window.setAttributes(lp);
        dialog.show();
    }
}
