/*
 * Shows a host's profile and acts on it. init copies the extras, including the static aid and tid
 * that the tab fragments read, so they are set before initView builds the pager. initData loads
 * the details, and every onResume reloads the follow state. Follow sends the state last read and
 * Followsuccess reads it again, so the button text always comes from the server. The video button
 * checks camera and microphone permission, then calls chattime, whose answer opens the calling
 * screen or a recharge, busy or VIP prompt.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.adapter.MyZiliaoFrementAdapter;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.ZhuboziliaoPresenter;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.ZhuboziliaoView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 主播资料界面: the host's header, follow, private message and video call, and four tabs (photos,
 * videos, profile, contact) over MyZiliaoFrementAdapter. The tabs read the host from the statics
 * tid and aid, which are set from the extras before the tabs are created.
 */
public class ZhuboziliaoActivity extends BaseActivity<ZhuboziliaoPresenter> implements ZhuboziliaoView, View.OnClickListener {
    /**
     * These are static and so shared by every instance: opening another host page replaces both
     * values for any host page still on the back stack.
     */
    public static String tid;
    public static int aid;

    private ImageView image;
    private CircleImageView civHead;
    private TextView name;
    private TextView nianling;
    private TextView idText;
    private TextView statustext;
    private TabLayout tablayout;
    private ViewPager viewpager;

    private String avatar;
    private String nickname;
    /** 3 when opened from the host strip of a chat: the message button then goes back to that chat. */
    private int chatanchors;
    /** The follow state last read from the server: 0 shows "关注TA", 1 "取消关注". */
    private int status = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_zhuboziliao;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        aid = getIntent().getIntExtra("aid", 0);
        tid = getIntent().getStringExtra("tid");
        // tid falls back to "0", the same value the visitor list passes.
        if (tid == null) tid = "0";
        avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("nickname");
        chatanchors = getIntent().getIntExtra("chatanchors", 0);
        mPresenter = new ZhuboziliaoPresenter(this);
    }

    @Override
    public void initView() {
        image = findViewById(R.id.image);
        civHead = findViewById(R.id.civ_head);
        name = findViewById(R.id.name);
        nianling = findViewById(R.id.nianling);
        idText = findViewById(R.id.id_text);
        statustext = findViewById(R.id.statustext);
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        for (int id : new int[]{R.id.toolbar_image, R.id.statustext, R.id.sixin, R.id.shipin}) {
            findViewById(id).setOnClickListener(this);
        }
        // The video call is offered only where the server turns it on, as on the other screens.
        findViewById(R.id.shipin).setVisibility(Config.is_show_videochat_btn == 1 ? View.VISIBLE : View.GONE);
        // Until the details arrive, the header uses the extras and shows the id when the nickname
        // is missing.
        name.setText(TextUtils.isEmpty(nickname) ? String.valueOf(aid) : nickname);
        idText.setText("ID:" + aid);
        showAvatar(avatar);
        // Keeps every other tab alive: with four titles, three pages stay offscreen.
        viewpager.setOffscreenPageLimit(Config.ZhuboziliaoTitle.length - 1);
        viewpager.setAdapter(new MyZiliaoFrementAdapter(getSupportFragmentManager()));
        tablayout.setupWithViewPager(viewpager);
        // setupWithViewPager creates the tabs from the adapter, so the titles from Config are set
        // on them afterwards.
        for (int i = 0; i < Config.ZhuboziliaoTitle.length; i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) tab.setText(Config.ZhuboziliaoTitle[i]);
        }
    }

    @Override
    public void initData() {
        Anchordetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Followstatus();
    }

    private void showAvatar(String url) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(this).load(url).into(civHead);
        // The same image is drawn twice: sharp in the round head, and blurred (radius 15, sampling
        // 4) as the background.
        Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4))).into(image);
    }

    @Override
    public void onClick(View view) {
        // A tap that AntiShake flags as a repeat on the same view is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.statustext:
                // A viewer with Config.sex "1" gets the contact_wechat text instead of following.
                // Ids are compared as strings to stop a user following themself.
                if (Config.sex.equals("1")) {
                    ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                } else if (String.valueOf(aid).equals(String.valueOf(Config.uid))) {
                    ToastUtil.toastShortMessage("不能关注自己");
                } else {
                    Follow();
                }
                break;
            case R.id.sixin:
                // When the page was opened from a chat's host strip, this goes back to that chat
                // instead of starting another.
                if (chatanchors == 3) {
                    finish();
                } else if (!String.valueOf(Config.uid).equals(String.valueOf(aid))) {
                    // On one's own profile this does nothing; otherwise it opens a one-to-one
                    // (C2C) chat whose conversation id is the host id.
                    ChatInfo info = new ChatInfo();
                    info.setType(TIMConversationType.C2C);
                    info.setId(String.valueOf(aid));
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
                } else if (!String.valueOf(Config.uid).equals(String.valueOf(aid))) {
                    // PERMISSIONS and the checker are inherited from BaseActivity. When either
                    // permission is missing, only the permission screen opens and no call time is
                    // requested.
                    PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        startPermissionsActivity();
                    } else {
                        // chat 2 is the value the video button sends.
                        chattime(2);
                    }
                }
                break;
        }
    }

    private void Anchordetails() {
        mPresenter.Anchordetails(Utils.signedParams(this, "tid", tid, "uid", String.valueOf(Config.uid), "aid", String.valueOf(aid)));
    }

    private void Followstatus() {
        // Here aid carries the viewer's uid and uid carries the host's id, the other way round
        // from Anchordetails and chattime.
        mPresenter.Followstatus(Utils.signedParams(this, "aid", String.valueOf(Config.uid), "uid", String.valueOf(aid)));
    }

    private void Follow() {
        // status is the value last read and is sent as it is; the new state is learned from the
        // Followstatus that Followsuccess triggers.
        mPresenter.Follow(Utils.signedParams(this, "aid", String.valueOf(Config.uid), "uid", String.valueOf(aid), "status", String.valueOf(status)));
    }

    private void chattime(int chat) {
        mPresenter.chattime(Utils.signedParams(this, "aid", String.valueOf(aid), "uid", String.valueOf(Config.uid),
                "ts", String.valueOf(Config.ts), "token", Config.token, "chat", String.valueOf(chat)));
    }

    @Override
    public void Success(ZhuboziliaoRespone respone) {
        // A non-empty server nickname replaces the one from the extras. The avatar is taken from
        // the server only when the extras had none.
        if (!TextUtils.isEmpty(respone.getNickname())) {
            nickname = respone.getNickname();
            name.setText(nickname);
        }
        nianling.setText(String.valueOf(respone.getAge()));
        // Sex 0 uses the nianlingnan background, and anything else uses nianling.
        nianling.setBackgroundResource(respone.getSex() == 0 ? R.mipmap.nianlingnan : R.mipmap.nianling);
        if (TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(respone.getImage())) {
            avatar = respone.getImage();
            showAvatar(avatar);
        }
    }

    @Override
    public void Starussuccess(FollowstatusRespone respone) {
        // Values other than 0 and 1 are stored but leave the button text unchanged.
        status = respone.getStatus();
        if (status == 0) {
            statustext.setText("关注TA");
        } else if (status == 1) {
            statustext.setText("取消关注");
        }
    }

    @Override
    public void Followsuccess(String o) {
        Followstatus();
    }

    @Override
    public void Chattimesuccess(ChattimeRespone respone) {
        if (respone.getStatus() == 1) {
            // Either paid seconds or coupon seconds allow the call, so second 0 with coupon_second
            // 60 still opens FasongActivity. The coupon values go into Config statics rather than
            // extras.
            if (respone.getSecond() > 0 || respone.getCoupon_second() > 0) {
                Config.COUPON_SECOND = respone.getCoupon_second();
                Config.COUPON_ORDERON = respone.getCoupon_orderno();
                Intent intent = new Intent(this, FasongActivity.class);
                intent.putExtra("fasongtype", "视频");
                intent.putExtra("idto", aid);
                intent.putExtra("Second", respone.getSecond());
                intent.putExtra("orderno", respone.getOrderno());
                intent.putExtra("image", avatar);
                intent.putExtra("name", nickname);
                intent.putExtra("consum", respone.getConsum());
                startActivity(intent);
            } else {
                // Status 1 with no seconds of either kind leads to a recharge prompt instead of
                // the call.
                setDiaolog(this, "钻石余额不足,请充值");
            }
        } else if (respone.getStatus() == 2) {
            ToastUtil.toastLongMessage("对方正在通话中");
        } else if (respone.getStatus() == 3) {
            // Status 3 leads to the VIP prompt; any status other than 1, 2 or 3 does nothing.
            setDiaologVip(this, "该妹子只允许vip用户与她通话");
        }
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }
}
