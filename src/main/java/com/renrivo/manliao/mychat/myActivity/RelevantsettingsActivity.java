/*
 * Shows a user's name, ID and avatar and lets the viewer follow them. initData reads the follow
 * state. Starussuccess stores it in status and relabels the button, and a tap sends Follow with
 * that stored status. Followsuccess then reads the state again, so the label changes only through
 * a server answer. params builds the signed request shared by both calls.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.FollowstatusRespone;
import com.renrivo.manliao.mychat.bean.YonghuRespone;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.RelevantsettingsPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.RelevantsettingsView;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The "更多" page of a profile (UserInfoActivity's gengduo): who it is, and following them.
 * Extras: "uid" (int), "respone" (the YonghuRespone already loaded, may be null) and "avatar".
 */
public class RelevantsettingsActivity extends BaseActivity<RelevantsettingsPresenter> implements RelevantsettingsView {
    /**
     * The profile owner's id, 0 when the extra is missing.
     */
    private int uid;
    /** The follow state last read from the server: 0 shows "关注TA", 1 "取消关注". */
    private int status = 0;
    private TextView statustext;

    @Override
    public int initLayout() {
        return R.layout.activity_relevantsettings;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new RelevantsettingsPresenter(this);
    }

    @Override
    public void initView() {
        uid = getIntent().getIntExtra("uid", 0);
        YonghuRespone respone = (YonghuRespone) getIntent().getSerializableExtra("respone");
        String avatar = getIntent().getStringExtra("avatar");
        statustext = findViewById(R.id.statustext);
        TextView name = findViewById(R.id.name);
        TextView idText = findViewById(R.id.id_text);
        // Falls back to the numeric id when there is no response or its nickname is empty, e.g.
        // uid 2048 shows "2048".
        name.setText(respone != null && !TextUtils.isEmpty(respone.getNickname()) ? respone.getNickname() : String.valueOf(uid));
        idText.setText("ID:" + uid);
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into((CircleImageView) findViewById(R.id.civ_head));
        }
        findViewById(R.id.toolbar_image).setOnClickListener(v -> finish());
        statustext.setOnClickListener(v -> {
            // When AntiShake.check returns true, the tap is dropped before any request.
            if (AntiShake.check(v.getId())) {
                return;
            }
            // Compared as the strings of the two ids, so tapping your own profile only shows a
            // toast and sends nothing.
            if (String.valueOf(uid).equals(String.valueOf(Config.uid))) {
                ToastUtil.toastShortMessage("不能关注自己");
            } else {
                Follow();
            }
        });
    }

    @Override
    public void initData() {
        Followstatus();
    }

    /**
     * aid is the signed-in user and uid is the profile owner. status is added only for Follow.
     * yysign is computed on the map at that point, so pub_key and android_id are not in it when
     * getSign runs.
     */
    private Map<String, String> params(boolean withStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("uid", String.valueOf(uid));
        // Sends status as last read from the server, e.g. 1 while the label reads 取消关注.
        if (withStatus) map.put("status", String.valueOf(status));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        return map;
    }

    private void Followstatus() {
        mPresenter.Followstatus(params(false));
    }

    private void Follow() {
        mPresenter.Follow(params(true));
    }

    @Override
    public void Starussuccess(FollowstatusRespone respone) {
        status = respone.getStatus();
        // Any value other than 1 shows 关注TA.
        statustext.setText(status == 1 ? "取消关注" : "关注TA");
    }

    @Override
    public void Followsuccess(String o) {
        // The label is not flipped locally; it changes once the fresh status arrives in
        // Starussuccess.
        Followstatus();
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }
}
