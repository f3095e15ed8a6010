/*
 * Grid screen that lists anchors two per row. Each card plays a muted, looping video, shows name,
 * age and a per-minute price, and starts a paid video call when tapped. Pages come from the
 * presenter through shake: initView and every onResume ask for the current page, the submit button
 * moves to the next one, and Success shows the list or wraps back to page 1. A tap checks camera
 * and microphone permissions, records the anchor and asks the presenter through chattime.
 * Chattimesuccess then opens the call screen, a dialog or a toast.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.TytRespone;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.TyTPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.TyTView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TyTActivity extends BaseActivity<TyTPresenter> implements TyTView {

    @BindView(R.id.re)
    RecyclerView re;

    /**
     * Current page number, starting at 1. Only submit raises it, and only Success resets it.
     */
    private int page = 1;
    private String tid = "0";
    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_ty_t;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter is created here, before shake runs, because shake hands its map to
        // mPresenter.
        mPresenter = new TyTPresenter(this);
        tid = getIntent().getStringExtra("tid");
        shake(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        shake(page);
    }

    @Override
    public void initData() {
        re.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts empty. Success gives it each page whole through setNewData, which
        // replaces the previous page rather than appending to it.
        baseQuickAdapter = new BaseQuickAdapter<TytRespone, BaseViewHolder>(R.layout.tytitem) {
            @Override
            protected void convert(BaseViewHolder helper, TytRespone item) {
                VideoView videoView = helper.itemView.findViewById(R.id.video);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.setVolume(0, 0);
                    }
                });
                // Only cards with a non-empty video path start playback. On completion the view
                // restarts the clip while keeping it muted, so it plays as a silent loop.
                if (!TextUtils.isEmpty(item.getVideo())) {
                    videoView.setVideoPath(item.getVideo());
                    videoView.requestFocus();
                    videoView.start();
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.setVolume(0, 0);
                            videoView.start();
                        }
                    });
                }
                helper.setText(R.id.name, item.getNickname());
                // The price label is the gold value followed by a per-minute unit; for example,
                // gold 30 shows as 30 followed by that unit.
                helper.setText(R.id.jiage, item.getGold() + "钻石/分钟");
                // Ages above 100 are shown as 0. For example, 120 shows 0 while 25 shows 25, and
                // exactly 100 is still shown as 100.
                if (item.getAge() > 100) {
                    helper.setText(R.id.age, "0");
                } else {
                    helper.setText(R.id.age, String.valueOf(item.getAge()));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //验证相机和录音的动态权限
                        PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                        //缺少权限时, 进入权限配置页面
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            startPermissionsActivity();
                        } else {

                            // If the video chat flag is anything other than 1, the tap does
                            // nothing more. Otherwise the anchor is kept in fields that
                            // Chattimesuccess reads when the reply arrives, and a type 2 request
                            // is sent.
                            if (Config.is_show_videochat_btn == 1) {
                                anchorsAid = item.getAid();
                                anchorsAvatar = item.getAvatar();
                                anchorsNickname = item.getNickname();
                                chattime(2, item.getAid());
                            }

                        }


                    }
                });


            }
        };
        re.setAdapter(baseQuickAdapter);


    }

    /**
     * Builds the request for one call attempt, with type stored as chat; the card click always
     * passes 2. The sign is computed before pub_key and android_id are added, so those two are not
     * in the map that getSign receives.
     */
    private void chattime(int type, int aid) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("chat", String.valueOf(type));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.chattime(map);
    }

    /**
     * Uses the same signing order as chattime but has no user or anchor fields; page is the only
     * listing parameter.
     */
    private void shake(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.shake(map);
    }

    @Override
    public void Success(List<TytRespone> tytRespones) {
        // A null or empty page after the first wraps the pager back to page 1 and requests it
        // again, so submit cycles through pages. An empty first page is not asked for again.
        if (tytRespones != null && tytRespones.size() != 0) {
            baseQuickAdapter.setNewData(tytRespones);
        } else if (page != 1) {
            page = 1;
            shake(page);
        }
    }

    @Override
    public void Fail(String msg) {
        // A failure only shows the message. page keeps its value, so after a failed submit it
        // stays advanced.
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * Anchor chosen by the last card tap and read back in Chattimesuccess. A newer tap before the
     * reply arrives overwrites these fields.
     */
    private int anchorsAid;
    private String anchorsAvatar;
    private String anchorsNickname;

    @Override
    public void Chattimesuccess(ChattimeRespone chattimeRespone) {
        // Status 1 opens the call unless both second and coupon_second are 0 or less, or the
        // anchor is the user; for example, second 0 with coupon_second 60 still proceeds. Statuses
        // 2 and 3 only inform the user, and any other status does nothing.
        if (chattimeRespone.getStatus() == 1) {
            //余额不足
            if (chattimeRespone.getSecond() <= 0 && chattimeRespone.getCoupon_second() <= 0) {
                setDiaologVip(this, "钻石余额不足,请充值");
                return;
            } else if (String.valueOf(Config.uid).equals(String.valueOf(anchorsAid))) {
                //不能与自己通话
                return;
            }
            // The coupon seconds and coupon order number go into shared Config, while the rest is
            // passed to FasongActivity as intent extras.
            Config.COUPON_SECOND = chattimeRespone.getCoupon_second();
            Config.COUPON_ORDERON = chattimeRespone.getCoupon_orderno();
            Intent intent = new Intent(TyTActivity.this, FasongActivity.class);
            intent.putExtra("fasongtype", "视频");
            intent.putExtra("idto", anchorsAid);
            intent.putExtra("Second", chattimeRespone.getSecond());
            intent.putExtra("orderno", chattimeRespone.getOrderno());
            intent.putExtra("image", anchorsAvatar);
            intent.putExtra("name", anchorsNickname);
            intent.putExtra("consum", chattimeRespone.getConsum());
            startActivity(intent);
        } else if (chattimeRespone.getStatus() == 2) {
            //离线
            ToastUtil.toastLongMessage("该姑娘已离线");
        } else if (chattimeRespone.getStatus() == 3) {
            //仅限VIP用户
            setDiaologVip(this, "该妹子只允许vip用户与她通话");
            return;
        }
    }

    @OnClick({R.id.toolbar_image, R.id.submit})
    protected void onViewClick(View view) {
        if (AntiShake.check(view.getId()))        return;
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.submit:
                // Moves to the next page. If that page comes back empty, Success resets page to 1
                // and requests it.
                page++;
                shake(page);
                break;
        }
    }
}
