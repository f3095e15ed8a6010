/*
 * Runs as a single form. initView fills the form from the login values in Config and wires the
 * clicks. initData shows the sex notice. submit validates the input and sends a signed map through
 * the presenter, whose callbacks are success or fail. success copies the choices into Config and
 * into the stored login, then replaces this screen with the main screen.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.CompleteInfoActivityBean;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.presenter.CompleteInfoActivityPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.util.dialog.RegisterSexTipDialog;
import com.renrivo.manliao.mychat.view.CompleteInfoActivityView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * After a first login without a sex: the user picks a sex (fixed once saved, as the notice says)
 * and a nickname, sent with the avatar through userinfo/newedit; then the main screen opens.
 */
public class CompleteInfoActivity extends BaseActivity<CompleteInfoActivityPresenter> implements CompleteInfoActivityView {
    private TextView tvMan, tvWoman;
    private EditText etNickname;
    /**
     * Empty until a choice is made; "0" is the man button and "1" the woman button.
     */
    private String sex = "";

    @Override
    public int initLayout() {
        return R.layout.activity_complete_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The presenter is created here, before any click can call submit.
        mPresenter = new CompleteInfoActivityPresenter(this);
        tvMan = findViewById(R.id.tv_man);
        tvWoman = findViewById(R.id.tv_woman);
        etNickname = findViewById(R.id.et_nickname);
        // Prefills the nickname from the login so the user can keep it.
        etNickname.setText(Config.nickname);
        // When there is no avatar, the layout's default image stays.
        if (!TextUtils.isEmpty(Config.avatar)) {
            Glide.with(this).load(Config.avatar).into((ImageView) findViewById(R.id.iv_avatar));
        }
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSex("0");
            }
        });
        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSex("1");
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void chooseSex(String s) {
        sex = s;
        // Sets both buttons each time, so only the chosen one shows as selected.
        tvMan.setSelected("0".equals(s));
        tvWoman.setSelected("1".equals(s));
    }

    @Override
    public void initData() {
        // The dialog's button does nothing, so closing it leaves the form as it was.
        RegisterSexTipDialog.getDefault().showTipDialog(this, null, new RegisterSexTipDialog.OnClickListener() {
            @Override
            public void onBtnClick() {
            }
        });
    }

    private void submit() {
        final String nickname = etNickname.getText().toString().trim();
        // Checks sex first, then nickname. Because of the trim, a nickname of only spaces counts
        // as empty.
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.toastShortMessage("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.toastShortMessage("请输入昵称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("sex", sex);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The sign covers only the entries already in the map: uid, sex, identifier, app_version,
        // chid, imei and yytime. The four entries added after it are not signed, so moving a put
        // across this line changes the sign.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        map.put("nickname", nickname);
        // A null avatar is sent as an empty string, never as null.
        map.put("headimgurl", Config.avatar == null ? "" : Config.avatar);
        mPresenter.Updateinfo(map);
    }

    @Override
    public void success(CompleteInfoActivityBean bean) {
        // Saves what was submitted. The nickname is read again from the field.
        Config.sex = sex;
        Config.nickname = etNickname.getText().toString().trim();
        LoginRespone info = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
        // When no login is stored, only Config is updated.
        if (info != null) {
            info.setSex(Config.sex);
            info.getInfo().setNickname(Config.nickname);
            SharedPreferenceUtils.getInstance().saveParam("user_info", info);
        }
        startActivity(new Intent(this, MainActivity.class));
        // Closes this screen so that Back from the main screen does not return to the form.
        finish();
    }

    @Override
    public void fail(String msg) {
        // The form stays filled, so the user can submit again.
        ToastUtil.toastShortMessage(msg);
    }
}
