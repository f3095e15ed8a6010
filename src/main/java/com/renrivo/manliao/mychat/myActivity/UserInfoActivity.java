/*
 * Shows another user's profile and offers follow, private chat, video call and settings actions
 * for that user. initView reads the target id, avatar and nickname from the intent, then sends the
 * profile and follow-status requests; onResume sends both again. Each request builds a signed
 * parameter map and passes it to YonghuziliaoPresenter, and results come back through the
 * YonghuziliaoView callbacks below. Success fills the profile views, Starussuccess sets the follow
 * label, Followsuccess re-queries follow state, and Chattimesuccess decides whether a video call
 * screen opens. The fields uid, status and respone1 link the click handler to these callbacks.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.bean.YonghuRespone;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.YonghuziliaoPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.YonghuziliaoView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 用户资料界面
 */
public class UserInfoActivity extends BaseActivity<YonghuziliaoPresenter> implements YonghuziliaoView {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nianling)
    TextView nianling;
    @BindView(R.id.dengji)
    TextView dengji;
    @BindView(R.id.id_text)
    TextView id_text;
    @BindView(R.id.statustext)
    TextView statustext;
    @BindView(R.id.vip)
    TextView vip;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.qianming)
    TextView qianming;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.like_layout)
    LinearLayout like_layout;
    @BindView(R.id.civ_head)
    CircleImageView civHeadImg;
    /**
     * Last follow state from Starussuccess, where 0 shows "关注TA" and 1 shows "取消关注"; Follow()
     * sends this value unchanged, and the server reply then triggers a fresh status query.
     */
    private int status = 0;//关注状态
    /**
     * Last profile response; null until Success first runs, so the settings screen can receive
     * null if opened earlier.
     */
    private YonghuRespone respone1;

    /**
     * The user this profile shows; each open profile keeps its own.
     */
    public int uid;
    /**
     * Created in initData; Success calls setNewData on it, so it must exist before the first
     * profile response.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Both come from intent extras and may be null; they are reused for the chat, call and
     * settings intents.
     */
    private String avatar;
    private String nickname;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView() {
        // A missing "aid" extra leaves uid at 0, which fails the five-digit checks in onViewClick.
        uid = getIntent().getIntExtra("aid", 0);
        avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("nickname");
        mPresenter = new YonghuziliaoPresenter(this);
        particular();
        Followstatus();
        // Without an avatar URL neither the round head image nor the blurred background is loaded.
        if (!TextUtils.isEmpty(avatar)) {
            //头像
            Glide.with(this)
                    .load(avatar)
                    .into(civHeadImg);
            //背景
            Glide.with(this)
                    .load(avatar)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4)))
                    .into(image);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on each resume so that returning from another screen reloads the profile and
        // the follow label.
        particular();
        Followstatus();
    }

    @Override
    public void initData() {
        // Tags are shown as a single horizontal row, one item per tag string.
        re.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.ziliaobiaoqianitem) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.text, s);
                Log.v("item", s);
            }
        };

        re.setAdapter(baseQuickAdapter);
    }

    @OnClick({R.id.toolbar_image, R.id.statustext, R.id.sixin, R.id.shipin, R.id.gengduo})
    protected void onViewClick(View view) {
        // When AntiShake.check returns true for this view id, the tap is dropped and none of the
        // actions below run.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_image:
                this.finish();
                break;
            case R.id.statustext:
                // When Config.sex is "1", the follow, video and settings actions show the
                // contact_wechat message and stop.
                if (Config.sex.equals("1")) {
                    ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                    return;
                } else {
                    // Only ids whose decimal text has exactly five digits pass: 12345 gives
                    // "12345" (length 5) and is allowed, while 123456 or the default 0 gets the
                    // not-verified toast.
                    if (String.valueOf(uid).length() == 5) {
                        if (String.valueOf(uid).equals(String.valueOf(Config.uid))) {
                            ToastUtil.toastShortMessage("不能关注自己");
                        } else {
                            Follow();
                        }
                    } else {
                        ToastUtil.toastLongMessage("对方还未认证，未解锁该功能");
                    }
                }
                break;
            case R.id.sixin:
                // Opens a one-to-one conversation only when the profile is not the current user's
                // own; tapping on your own profile does nothing.
                if (!String.valueOf(Config.uid).equals(String.valueOf(uid))) {
                    ChatInfo info = new ChatInfo();
                    info.setType(TIMConversationType.C2C);
                    info.setId(String.valueOf(uid));
                    info.setChatName(nickname);
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    intent.putExtra("avatar", avatar);
                    intent.putExtra("nickname", nickname);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.shipin:
                if (Config.sex.equals("1")) {
                    ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                    return;
                } else {
                    if (String.valueOf(uid).length() == 5) {
                        if (!String.valueOf(Config.uid).equals(String.valueOf(uid))) {
                            // The call needs both camera and microphone; if either is missing the
                            // permission screen opens and no call request is sent on this tap.
                            PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {//如果没有这些权限
                                startPermissionsActivity();//进入申请权限界面
                            } else {
                                // Asks the server whether the call may start; the reply arrives in
                                // Chattimesuccess.
                                chattime(2);
                            }
                        }
                    } else {
                        ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat_other));
                    }
                }
                break;
            case R.id.gengduo:
                if (Config.sex.equals("1")) {
                    ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                    return;
                } else {
                    if (String.valueOf(uid).length() == 5) {
                        Intent intent = new Intent(this, RelevantsettingsActivity.class);
                        intent.putExtra("uid", uid);
                        // respone1 may still be null here if the profile request has not returned
                        // yet.
                        intent.putExtra("respone", respone1);
                        intent.putExtra("avatar", avatar);
                        startActivity(intent);
                    } else {
                        ToastUtil.toastLongMessage("对方还未认证，未解锁该功能");
                    }
                }
                break;
        }
    }

    //资料
    private void particular() {
        // The server reads "uid" as the profile being viewed and "aid" as the current user.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        map.put("aid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));//包
        map.put("app_version", Utils.getVersionName(this));//app版本
        map.put("chid", "0");//渠道ID
        map.put("imei", Utils.getIMEI(this));//IMEl（用于判断设备)
        map.put("yytime", Utils.getTime());//请求时间
        // yysign is computed from the map as it is at this point, so pub_key and android_id, added
        // afterwards, are not part of the signed input.
        map.put("yysign", MD5utils.getSign(map));//sign
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.particular(map);
    }

    //关注状态
    private void Followstatus() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("uid", String.valueOf(uid));
        map.put("identifier", Utils.getPackageName(this));//包
        map.put("app_version", Utils.getVersionName(this));//app版本
        map.put("chid", "0");//渠道ID
        map.put("imei", Utils.getIMEI(this));//IMEl（用于判断设备)
        map.put("yytime", Utils.getTime());//请求时间
        map.put("yysign", MD5utils.getSign(map));//sign
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.Followstatus(map);
    }

    //关注/取消关注
    private void Follow() {
        // Sends the current status, not the intended one; Followsuccess then re-reads the status
        // so the label follows the server's answer.
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("uid", String.valueOf(uid));
        map.put("status", String.valueOf(status));
        map.put("identifier", Utils.getPackageName(this));//包
        map.put("app_version", Utils.getVersionName(this));//app版本
        map.put("chid", "0");//渠道ID
        map.put("imei", Utils.getIMEI(this));//IMEl（用于判断设备)
        map.put("yytime", Utils.getTime());//请求时间
        map.put("yysign", MD5utils.getSign(map));//sign
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.Follow(map);
    }

    //音频 视频
    private void chattime(int chat) {
        Map<String, String> map = new HashMap<>();
        // The keys are swapped compared with the profile requests: here "aid" carries the viewed
        // user and "uid" the current user, and ts and token are also sent.
        map.put("aid", String.valueOf(uid));
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("chat", String.valueOf(chat));
        map.put("identifier", Utils.getPackageName(this));//包
        map.put("app_version", Utils.getVersionName(this));//app版本
        map.put("chid", "0");//渠道ID
        map.put("imei", Utils.getIMEI(this));//IMEl（用于判断设备)
        map.put("yytime", Utils.getTime());//请求时间
        map.put("yysign", MD5utils.getSign(map));//sign
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.chattime(map);
    }



    @Override
    public void Success(YonghuRespone respone) {
        respone1 = respone;

        name.setText(respone.getNickname());
        nianling.setText(String.valueOf(respone.getAge()));
        // Level types 1 to 4 each pick a badge background; any other type keeps whatever
        // background the view already had.
        if (respone.getLevel().getType() == 1) {
            dengji.setBackgroundResource(R.mipmap.yhdj1);
        } else if (respone.getLevel().getType() == 2) {
            dengji.setBackgroundResource(R.mipmap.yhdj2);
        } else if (respone.getLevel().getType() == 3) {
            dengji.setBackgroundResource(R.mipmap.yhdj3);
        } else if (respone.getLevel().getType() == 4) {
            dengji.setBackgroundResource(R.mipmap.yhdj4);
        }
        // Sex 0 selects the nianlingnan background for the age label; every other value selects
        // nianling.
        if (respone.getSex() == 0) {
            nianling.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            nianling.setBackgroundResource(R.mipmap.nianling);
        }
        dengji.setText(String.valueOf(respone.getLevel().getLv()));
        id_text.setText("ID:" + respone.getUid());
        if (respone.getVip() == 1) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }
        diqu.setText("地区:" + respone.getCity());
        qianming.setText("签名:" + respone.getSignature());

        // A null or empty tag list leaves the adapter's previous tags on screen instead of
        // clearing them.
        if (respone.getTag_name() != null && respone.getTag_name().size() != 0) {
            baseQuickAdapter.setNewData(respone.getTag_name());
        }

        // Hidden after every profile load, whatever the response contains.
        like_layout.setVisibility(View.GONE);

    }

    @Override
    public void Starussuccess(FollowstatusRespone respone) {
        // The raw status is stored even when it is neither 0 nor 1; in that case the label text is
        // left unchanged.
        status = respone.getStatus();
        if (respone.getStatus() == 0) {
            statustext.setText("关注TA");
        } else if (respone.getStatus() == 1) {
            statustext.setText("取消关注");
        }
    }

    @Override
    public void Followsuccess(String respone) {
        // The follow reply's content is ignored; the label is refreshed by asking for the status
        // again.
        Followstatus();
    }

    @Override
    public void Chattimesuccess(ChattimeRespone respone) {
        // Status 1 allows a call, 2 means the other user is busy, 3 means the other user only
        // accepts VIP callers; any other value does nothing.
        if (respone.getStatus() == 1) {
            // Either paid seconds or coupon seconds is enough: second 0 with coupon_second 30
            // still opens the call screen, while both at 0 shows the recharge dialog.
            if (respone.getSecond() > 0 || respone.getCoupon_second() > 0) {
                if (!String.valueOf(Config.uid).equals(String.valueOf(uid))) {
                    // The coupon values go into Config, shared across the app, for the next screen
                    // to read, while the paid seconds and order number travel as intent extras.
                    Config.COUPON_SECOND=respone.getCoupon_second();
                    Config.COUPON_ORDERON=respone.getCoupon_orderno();
                    Intent intent = new Intent(this, FasongActivity.class);
                    intent.putExtra("fasongtype", "视频");
                    intent.putExtra("idto", uid);
                    intent.putExtra("Second", respone.getSecond());
                    intent.putExtra("orderno", respone.getOrderno());
                    intent.putExtra("image", avatar);
                    intent.putExtra("name", nickname);
                    intent.putExtra("consum", respone.getConsum());
                    startActivity(intent);
                }
            } else {
                setDiaolog(this, "钻石余额不足,请充值");//提示框
            }
        } else if (respone.getStatus() == 2) {
            ToastUtil.toastLongMessage("对方正在通话中");
        } else if (respone.getStatus() == 3) {
            setDiaologVip(this, "该妹子只允许vip用户与她通话");//提示框
        }


    }

    @Override
    public void Fail(String error) {
        // Every request failure surfaces only as a short toast with the given message; no view is
        // reset.
        ToastUtil.toastShortMessage(error);
    }
}
