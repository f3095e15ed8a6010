/*
 * Shows whether a phone number and a WeChat account are bound, using the values in Config, and
 * lets the user bind either one. The phone row opens BindingPhoneActivity. The WeChat row starts a
 * WeChat login; on success, weixinbind sends the login's ids and token to the presenter in a
 * signed map. The presenter answers with Success, which shows the login nickname and stores it in
 * Config.wx, or with Fail. onResume repeats the status display, so values changed in Config while
 * another screen was in front appear on return.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.SecurityPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.SecurityView;
import com.sdklibrary.base.wx.share.MyWXLoginCallback;
import com.sdklibrary.base.wx.share.MyWXShare;
import com.sdklibrary.base.wx.share.MyWXUserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SecurityActivity extends BaseActivity<SecurityPresenter> implements SecurityView {

    @BindView(R.id.rebinding)
    RelativeLayout rebinding;

    @BindView(R.id.reweixin)
    RelativeLayout reweixin;

    @BindView(R.id.phonezhuangtai)
    TextView phonezhuangtai;

    @BindView(R.id.wechatzhuangtai)
    TextView wechatzhuangtai;

    /**
     * Read from the intent in initView, with 0 as the default.
     */
    private int status;

    private String mobile;

    /**
     * Set when the WeChat login succeeds, and shown by Success once the bind request returns.
     */
    private String nickname;

    @Override
    public int initLayout() {
        return R.layout.activity_security;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        status = getIntent().getIntExtra("status" , 0);
        mPresenter = new SecurityPresenter(SecurityActivity.this);
        if(!TextUtils.isEmpty(Config.wx)){
            wechatzhuangtai.setText(Config.wx);
        }else{
            wechatzhuangtai.setText("未绑定");
        }
        // A Config.mobile of 0 means no number is bound. Otherwise the first three digits and
        // everything from the eighth digit on are kept around four stars, so 12345678901 becomes
        // "123****8901". The number needs at least seven digits.
        if(Config.mobile == 0) {
            phonezhuangtai.setText("未绑定");
        }else {
            mobile = String.valueOf(Config.mobile);
            phonezhuangtai.setText(mobile.substring(0, 3) + "****" + mobile.substring(7,mobile.length()));
            Log.e("dddddddd",""+ Config.mobile);
        }
    }

    @OnClick({R.id.rebinding, R.id.toolbar_image, R.id.reweixin})
    protected void onViewClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        int id = view.getId();
        if(id == R.id.rebinding){
            startActivity(new Intent(SecurityActivity.this, BindingPhoneActivity.class));
        }else if(id == R.id.toolbar_image){
            finish();
        }else if(id == R.id.reweixin){
            // Login cancel and failure do nothing; only a successful login sends the bind request.
            MyWXShare.newInstance(this).login(new MyWXLoginCallback() {
                @Override
                public void loginSuccess(MyWXUserInfo wxUserInfo) {
                    nickname = wxUserInfo.getNickname();
                    weixinbind(wxUserInfo.getOpenid(),wxUserInfo.getUnionid(),wxUserInfo.getAccess_token(),wxUserInfo.getNickname());
                }

                @Override
                public void loginCancel() {

                }

                @Override
                public void loginFail() {

                }
            });
        }
    }

    private void weixinbind(String openID,String unionid,String access_token,String nickname){
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid",String.valueOf(Config.uid));
        map.put("openid",openID);
        map.put("unionid",unionid);
        map.put("access_token",access_token);
        map.put("identifier",Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid","0");
        map.put("imei",Utils.getIMEI(this));
        map.put("yytime",Utils.getTime());
        // yysign is computed before pub_key, android_id and nickname are put, so those three are
        // not in the map when getSign reads it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        map.put("nickname",nickname);
        mPresenter.weixinbind(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats initView's display here so that a number bound in BindingPhoneActivity shows
        // once this screen is back in front.
        if(!TextUtils.isEmpty(Config.wx)){
            wechatzhuangtai.setText(Config.wx);
        }else{
            wechatzhuangtai.setText("未绑定");
        }
        if(Config.mobile == 0) {
            phonezhuangtai.setText("未绑定");
        }else {
            mobile = String.valueOf(Config.mobile);
            phonezhuangtai.setText(mobile.substring(0, 3) + "****" + mobile.substring(7,mobile.length()));
            Log.e("dddddddd",""+ Config.mobile);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void Success(String data) {
        ToastUtil.toastShortMessage("绑定成功");
        wechatzhuangtai.setText(nickname);
        // Config.wx is updated as well, so later onResume calls keep showing the bound nickname.
        Config.wx = nickname;
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

}
