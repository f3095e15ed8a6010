/*
 * Starts the app by chaining two requests and then routing. initData sends Init, its Success sends
 * update with the installed version name, and Successup compares the server's version code with
 * the installed one to show the update dialog or go on. Fail goes straight on, whichever request
 * reports it. Every path ends in next, which copies the saved session into the Config statics
 * before opening a screen.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.bean.UpdateRespone;
import com.renrivo.manliao.mychat.presenter.SplashPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.util.dialog.VersionUpdateTipDialog;
import com.renrivo.manliao.mychat.view.SplashView;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher: registers the install with the server (app/uinit), asks for a newer version
 * (main/get), then opens the main screen with the saved session, or the login screen when nobody
 * is logged in.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mPresenter = new SplashPresenter(this);
    }

    @Override
    public void initData() {
        mPresenter.Init(signed("appver", Utils.getVersionName(this), "osv", android.os.Build.VERSION.RELEASE));
    }

    /** A request map: the given keys and values, then the common ones, signed as every request is. */
    private Map<String, String> signed(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // keyValues are read in pairs, key then value, so their count must be even. With an odd
        // count the last key reads keyValues[i + 1] past the end and throws; ("v", "1.2") puts
        // v=1.2.
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        map.put("uuid", Utils.getAndroidId(this));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature covers only the map as filled so far. pub_key, pfid and android_id are put
        // after it and are outside what getSign sees, so a field that must be signed has to be
        // added above this line.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("pfid", "2");
        map.put("android_id", Utils.getAndroidId(this));
        return map;
    }

    @Override
    public void Success(String o) {
        mPresenter.update(signed("v", Utils.getVersionName(this)));
    }

    @Override
    public void Successup(final UpdateRespone o) {
        // A null response counts as no update. If the server sends version_code 13 and 12 is
        // installed, the dialog shows; if it sends 12, the app goes on. versionCode returns 0 on
        // failure, so then any positive server code shows the dialog.
        if (o == null || o.getVersion_code() <= versionCode()) {
            next();
            return;
        }
        // Both buttons close the dialog; going on is tied to its dismissal.
        VersionUpdateTipDialog.getDefault().showTipDialog(this, "发现新版本 " + o.getVersion_name(), o.getContent(), new VersionUpdateTipDialog.OnClickListener() {
            @Override
            public void onUpdateBtnClick() {
                // Opens the download URL through an ACTION_VIEW intent; going on still waits for
                // the dialog's dismissal.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(o.getUrl())));
            }

            @Override
            public void onCloseBtnClick() {
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                next();
            }
        });
    }

    @Override
    public void Fail(String msg) {
        next();
    }

    /**
     * Returns the installed versionCode of this package, or 0 if the lookup throws.
     */
    private long versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Opens the main screen when a login is saved ("type" is "1"), else the login screen. */
    private void next() {
        SharedPreferences prefs = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        LoginRespone user = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
        // Both the flag and the stored user object are required. A flag of "1" with no saved user,
        // or a missing flag, leads to the login screen.
        if ("1".equals(prefs.getString("type", "0")) && user != null) {
            // These statics are filled before MainActivity starts because the other screens read
            // uid, ts, token, sex and the rest from Config, not from extras.
            Config.type = "1";
            Config.uid = prefs.getLong("uid", 0);
            Config.ts = prefs.getLong("ts", 0);
            Config.token = prefs.getString("token", "");
            Config.user_sig = prefs.getString("user_sig", "");
            Config.nickname = user.getInfo().getNickname();
            Config.avatar = user.getInfo().getAvatar();
            Config.vip = user.getInfo().getVip();
            Config.gold = user.getInfo().getGold();
            Config.is_show_videochat_btn = user.getIs_show_videochat_btn();
            Config.mobile = user.getMobile();
            Config.wx = user.getWx();
            Config.sex = user.getSex();
            Config.isTrue = user.getIsTrue();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
