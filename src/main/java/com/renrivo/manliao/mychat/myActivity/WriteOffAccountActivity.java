/*
 * Screen that cancels the signed-in user's account. Tapping the cancel button builds a signed
 * parameter map and hands it to the presenter. When the presenter reports success, the screen logs
 * out of the Tencent IM SDK. Whatever that logout returns, it then clears the saved preferences,
 * closes every activity and opens the login screen. The toolbar image only closes this screen.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.WriteOffAccountActivityBean;
import com.renrivo.manliao.mychat.presenter.WriteOffAccountActivityPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.WriteOffAccountActivityView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;
import java.util.Map;

public class WriteOffAccountActivity extends BaseActivity<WriteOffAccountActivityPresenter> implements WriteOffAccountActivityView {
    @Override
    public int initLayout() {
        return R.layout.activity_write_off_account;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // cancelAccount uses this without checking it, so it must be set before the cancel button
        // can be clicked.
        mPresenter=new WriteOffAccountActivityPresenter(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image, R.id.btn_cancel})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                this.finish();
                break;
            case R.id.btn_cancel:
                cancelAccount();
                break;
        }
    }

    private void cancelAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));//包名
        map.put("app_version", Utils.getVersionName(this));//当前app版本号
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());//当前时间戳
        // getSign is called while the map holds only the six entries above, so pub_key and
        // android_id, put afterwards, are not in the map it receives.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.cancelAccount(map);
    }

    @Override
    public void success(WriteOffAccountActivityBean bean) {
        exit();
    }

    @Override
    public void fail(String msg) {

    }

    private void exit() {
        //进行退出IM的操作
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Config.type = "0";
                getSharedPreferences("Mychat2", MODE_PRIVATE).edit().clear().commit();
                MyApplication.removeALLActivity_();
                startActivity(new Intent(WriteOffAccountActivity.this, LoginActivity.class));
                finish();
                Log.d("ssss", "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                Config.type = "0";
                getSharedPreferences("Mychat2", MODE_PRIVATE).edit().clear().commit();
                MyApplication.removeALLActivity_();
                startActivity(new Intent(WriteOffAccountActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
