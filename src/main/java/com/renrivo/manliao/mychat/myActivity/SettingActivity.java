/*
 * Handles every row of the settings screen in one click handler. Security, general settings and
 * account deletion open other screens. The toolbar image closes this one, and logout signs out of
 * the IM SDK before returning to login. The "status" extra is read once in initView and is passed
 * on only to SecurityActivity.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.SettingPresenter;
import com.renrivo.manliao.mychat.view.SettingView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * Settings, from the "me" tab with the int extra "status" (the profile's status, handed on to the
 * security screen): account security, general settings (version, cache), account deletion and
 * logout.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingView, View.OnClickListener {
    private int status;

    @Override
    public int initLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new SettingPresenter(this);
        // status defaults to 0 when the extra is missing.
        status = getIntent().getIntExtra("status", 0);
        findViewById(R.id.toolbar_image).setOnClickListener(this);
        findViewById(R.id.me_setting_security).setOnClickListener(this);
        findViewById(R.id.me_setting_general).setOnClickListener(this);
        findViewById(R.id.me_setting_cancel).setOnClickListener(this);
        findViewById(R.id.me_setting_logout).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        // When AntiShake.check returns true, the click is dropped before any branch runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        int id = view.getId();
        // Branches on the view id. Each id matched here was given this listener in initView.
        if (id == R.id.toolbar_image) {
            finish();
        } else if (id == R.id.me_setting_security) {
            Intent intent = new Intent(this, SecurityActivity.class);
            intent.putExtra("status", status);
            startActivity(intent);
        } else if (id == R.id.me_setting_general) {
            startActivity(new Intent(this, TongyongActivity.class));
        } else if (id == R.id.me_setting_cancel) {
            startActivity(new Intent(this, WriteOffAccountActivity.class));
        } else if (id == R.id.me_setting_logout) {
            logout();
        }
    }

    /** Signs out of IM, then (whatever its outcome) forgets the saved session and shows the login screen. */
    private void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // The failure is only logged; the code and description are not shown to the user.
                Log.d("ssss", "logout failed. code: " + code + " errmsg: " + desc);
                toLogin();
            }

            @Override
            public void onSuccess() {
                toLogin();
            }
        });
    }

    /**
     * Resets Config.type and clears the Mychat2 preferences before closing activities and opening
     * login. commit writes the cleared preferences synchronously, so they are already empty when
     * LoginActivity starts.
     */
    private void toLogin() {
        Config.type = "0";
        getSharedPreferences("Mychat2", MODE_PRIVATE).edit().clear().commit();
        MyApplication.removeALLActivity_();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
