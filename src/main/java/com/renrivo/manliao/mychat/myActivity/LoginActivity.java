/*
 * Runs the login screen with four routes in: guest, WeChat, one-tap carrier phone login and a
 * fallback SMS-code screen. Guest and WeChat requests go through LoginPresenter, whose results
 * arrive at Success or Fail. One-tap login gets a token from PhoneNumberAuthHelper and posts it
 * straight to ApiService, then AliMobileLoginSuccess handles the reply. Both success handlers
 * store the session in the "Mychat2" preferences and in static Config fields, then open
 * MainActivity or CompleteInfoActivity. phonelogin_flag carries the one-tap outcome across taps of
 * the phone button.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.alibaba.fastjson.JSON;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.LoginPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.util.dialog.NonAgeTipDialog;
import com.renrivo.manliao.mychat.view.LoginView;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sdklibrary.base.wx.share.MyWXLoginCallback;
import com.sdklibrary.base.wx.share.MyWXShare;
import com.sdklibrary.base.wx.share.MyWXUserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * initView must run before any click, because it creates the presenter, the ApiService and the
 * auth helper that the click handlers use.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    private TextView switchTV;
    private static final int SERVICE_TYPE_AUTH = 1;
    /**
     * Passed to checkEnvAvailable when the auth helper is set up.
     */
    private static final int SERVICE_TYPE_LOGIN = 2;
    /**
     * Shared by getInstance and setAuthListener so both registrations report to the same
     * callbacks.
     */
    private TokenResultListener mTokenListener;
    /**
     * Created once in oneKeyOauthInitView. The phone-button click, the token callbacks, the custom
     * switch view and the login Observer all use this same instance.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * Holds the last token that onTokenSuccess received. It is read only when passed to
     * MoblieLogin.
     */
    private String token;
    private String secretket = "YOUR_AUTH_SDK_SECRET";
    /**
     * Starts at 1, so the first phone-button tap tries one-tap login. onTokenFailed sets it to 0,
     * which sends the next tap to PhoneLoginActivity. onTokenSuccess sets it back to 1.
     */
    private int phonelogin_flag = 1;
    /**
     * Both built in initView. MoblieLogin calls apiService directly instead of going through the
     * presenter.
     */
    public Retrofit mRetrofit;
    private ApiService apiService;


    /**
     * ButterKnife binds this handler to the five view ids listed.
     */
    @OnClick({R.id.wechatlogin, R.id.phonelogin, R.id.login_text,R.id.clauseText,R.id.agreetext})
    protected void onViewClick(View view) {
        // When AntiShake.check reports true for this view id, the click is dropped before any
        // action runs.
        if (AntiShake.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.agreetext:
                this.startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.clauseText:
                this.startActivity(new Intent(this, ClauseActivity.class));
                break;
            case R.id.login_text:
                // The static tourist flag is set before the guest request goes out. It stays set
                // whatever the server replies.
                Config.Tourist = true;
                this.GuestLogin();
                break;
            case R.id.phonelogin:
                if (phonelogin_flag == 1) {
                    oneKeyOauthClick();
                } else {
                    this.startActivity(new Intent(LoginActivity.this, PhoneLoginActivity.class));
                    LoginActivity.this.finish();
                }
                break;
            case R.id.wechatlogin:
                // Only loginSuccess continues the flow. A cancel or a failure leaves the user on
                // this screen with no message.
                MyWXShare.newInstance(this).login(new MyWXLoginCallback() {
                    @Override
                    public void loginSuccess(MyWXUserInfo userInfo) {
                        //  userInfo是微信返回的信息。
                        weixinLogin(userInfo.getOpenid(), userInfo.getUnionid(), userInfo.getAccess_token(), userInfo.getNickname(), userInfo.getSex(), userInfo.getProvince(), userInfo.getHeadimgurl(), userInfo.getCity());
                    }

                    @Override
                    public void loginCancel() {
                        // 登录取消
                    }

                    @Override
                    public void loginFail() {
                        // 登录失败
                    }
                });
                break;
        }
    }

    /**
     * Builds the WeChat login form and hands it to the presenter. The reply comes back through
     * Success or Fail.
     */
    private void weixinLogin(String openid, String unionid, String access_token, String nickname, int sex, String province, String headimgurl, String city) {
        Map<String, String> map = new HashMap<>();
        map.put("channelNum", Utils.getchannel(this));
        //优先使用自己自定义的的渠道值，如果没有则用参数值
        if (Config.SHAREINSTALL_channel_key.equals("")) {
            map.put("channel_key", Utils.getComment(this));
        } else {
            map.put("channel_key", Config.SHAREINSTALL_channel_key);
        }
        map.put("openid", openid);
        map.put("unionid", unionid);
        map.put("access_token", access_token);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("longitude", String.valueOf(Config.LONGITUDE));
        map.put("latitude", String.valueOf(Config.LATITUDE));
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // getSign receives the map as filled up to this point, so pub_key, pfid, android_id and
        // the profile fields put below are not in it when the sign is computed. Moving a put above
        // or below this line changes what the server must verify.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("pfid", "2");
        map.put("android_id", Utils.getAndroidId(this));
        map.put("nickname", nickname);
        map.put("sex", sex + "");
        map.put("province", province);
        map.put("headimgurl", headimgurl);
        map.put("city", city);

        mPresenter.weixinLogin(map);
    }

    /**
     * Builds the same device and channel fields as weixinLogin, with no account fields. The
     * presenter sends the form, and the reply comes back through Success or Fail.
     */
    private void GuestLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("channelNum", Utils.getchannel(this));
        //优先使用自己自定义的的渠道值，如果没有则用参数值
        if (Config.SHAREINSTALL_channel_key.equals("")) {
            map.put("channel_key", Utils.getComment(this));
        } else {
            map.put("channel_key", Config.SHAREINSTALL_channel_key);
        }
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("longitude", String.valueOf(Config.LONGITUDE));
        map.put("latitude", String.valueOf(Config.LATITUDE));
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // As in weixinLogin, only the entries put above this line are present when the sign is
        // computed.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("pfid", "2");
        map.put("android_id", Utils.getAndroidId(this));

        mPresenter.GuestLogin(map);
    }

    /**
     * Sends the one-tap token to the server without the presenter. It handles the reply here, and
     * every outcome ends by closing the auth page.
     */
    private void MoblieLogin(String aliToken) {
        Map<String, String> map = new HashMap<>();
        map.put("channelNum", Utils.getchannel(this));
        //优先使用自己自定义的的渠道值，如果没有则用参数值
        if (Config.SHAREINSTALL_channel_key.equals("")) {
            map.put("channel_key", Utils.getComment(this));
        } else {
            map.put("channel_key", Config.SHAREINSTALL_channel_key);
        }
        map.put("aliToken", aliToken);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("longitude", String.valueOf(Config.LONGITUDE));
        map.put("latitude", String.valueOf(Config.LATITUDE));
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The aliToken entry is put before this line, so the map holds it when getSign runs.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("pfid", "2");
        map.put("android_id", Utils.getAndroidId(this));


        // The request runs on the IO scheduler, and the result is observed on the main thread.
        // That lets the toasts, the activity start and the page close below run on the main
        // thread.
        apiService.AliMobileLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<LoginRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<LoginRespone> respon) {
                        // errno is compared as a string. Only "0" counts as success, and any other
                        // value shows the server's errmsg.
                        if (respon.getErrno().equals("0")) {
                            AliMobileLoginSuccess(respon.getData());
                        } else {
                            if (!respon.getErrno().equals("0")) {
                                ToastUtil.toastShortMessage(respon.getErrmsg());
                            } else {
                                ToastUtil.toastShortMessage("未知错误:" + respon.getErrno() + respon.getErrmsg());
                            }
                        }
                        // Closes the one-tap auth page after any server reply, success or not. A
                        // network error reaches onError, which tells it and closes the page too.
                        mAlicomAuthHelper.quitLoginPage();
                    }

                    // A transport or parse failure shows a generic network toast and closes the
                    // auth page. The user stays on this activity.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toastShortMessage("网络异常");
                        mAlicomAuthHelper.quitLoginPage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles a one-tap login that succeeded. It does what Success does, except that it does not
     * write is_show_videochat_btn to preferences and it logs the uid.
     */
    public void AliMobileLoginSuccess(LoginRespone data) {

        // The whole response object is saved under "user_info", apart from the individual keys
        // written below.
        SharedPreferenceUtils.getInstance().saveParam("user_info", data);
        SharedPreferences mysharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mysharedPreferences.edit();
        editor.putLong("uid", data.getUid());
        editor.putLong("ts", data.getTs());
        editor.putString("uuid", data.getUuid());
        editor.putString("token", data.getToken());
        editor.putString("user_sig", data.getUser_sig());
        editor.putString("type", "1");
        Log.e("dd", String.valueOf(data.getUid()));
        // commit writes synchronously, so the session keys are on disk before the next activity
        // starts.
        editor.commit();

        // The static Config copies make the session readable in this process without loading
        // preferences again.
        Config.TASK_LINK = data.getTask_link();
        Config.uid = data.getUid();
        Config.ts = data.getTs();
        Config.token = data.getToken();
        Config.uuid = data.getUuid();
        Config.user_sig = data.getUser_sig();
        Config.nickname = data.getInfo().getNickname();
        Config.avatar = data.getInfo().getAvatar();
        Config.vip = data.getInfo().getVip();
        Config.is_show_videochat_btn = data.getIs_show_videochat_btn();
        Config.mobile = data.getMobile();
        Config.wx = data.getWx();
        Config.sex = data.getSex();
        Config.userLoginNum = data.getUserLoginNum();
        Config.isTrue = data.getIsTrue();
        Config.greet_auth = data.getGreet_auth();
        Config.gold = data.getInfo().getGold();
        // Anchor fields are copied only when the list is non-empty, getAnchorinfo is non-null and
        // the list has exactly 4 entries. For example, 3 entries copies nothing and leaves the
        // earlier Config anchor values in place. Indexes 0 to 3 map to the plain, one, two and
        // three fields.
        if (data.getAnchorinfos().size() != 0) {
            if (data.getAnchorinfo() != null) {
                if (data.getAnchorinfos().size() == 4) {
                    Config.anchoravatar = data.getAnchorinfos().get(0).getAnchoravatar();
                    Config.anchorvideo = data.getAnchorinfos().get(0).getAnchorvideo();
                    Config.anchornickname = data.getAnchorinfos().get(0).getNickname();
                    Config.anchoraid = data.getAnchorinfos().get(0).getAid();
                    Config.anchoravatarone = data.getAnchorinfos().get(1).getAnchoravatar();
                    Config.anchorvideoone = data.getAnchorinfos().get(1).getAnchorvideo();
                    Config.anchornicknameone = data.getAnchorinfos().get(1).getNickname();
                    Config.anchoraidone = data.getAnchorinfos().get(1).getAid();
                    Config.anchoravatartwo = data.getAnchorinfos().get(2).getAnchoravatar();
                    Config.anchorvideotwo = data.getAnchorinfos().get(2).getAnchorvideo();
                    Config.anchornicknametwo = data.getAnchorinfos().get(2).getNickname();
                    Config.anchoraidtwo = data.getAnchorinfos().get(2).getAid();
                    Config.anchoravatarthree = data.getAnchorinfos().get(3).getAnchoravatar();
                    Config.anchorvideothree = data.getAnchorinfos().get(3).getAnchorvideo();
                    Config.anchornicknamethree = data.getAnchorinfos().get(3).getNickname();
                    Config.anchoraidthree = data.getAnchorinfos().get(3).getAid();
                }
            }
        }


        // A null or empty sex goes to CompleteInfoActivity, and so does "2". Any other value, such
        // as "1", goes to MainActivity.
        if (!TextUtils.isEmpty(data.getSex())) {
            if (!data.getSex().equals("2")) {
                this.startActivity(new Intent(this, MainActivity.class));
            } else {
                this.startActivity(new Intent(this, CompleteInfoActivity.class));
            }
        } else {
            this.startActivity(new Intent(this, CompleteInfoActivity.class));
        }
        // Finishing removes the login screen, so Back from the next screen does not return here.
        finish();
    }

    /**
     * LoginView callback for a successful login, used by the presenter-driven flows. It persists
     * and routes the same way as AliMobileLoginSuccess.
     */
    @Override
    public void Success(LoginRespone data) {
        SharedPreferenceUtils.getInstance().saveParam("user_info", data);
        SharedPreferences mysharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mysharedPreferences.edit();
        editor.putLong("uid", data.getUid());
        editor.putLong("ts", data.getTs());
        editor.putString("uuid", data.getUuid());
        editor.putString("token", data.getToken());
        editor.putString("user_sig", data.getUser_sig());
        editor.putString("type", "1");
        // This key is written here and not in AliMobileLoginSuccess.
        editor.putInt("is_show_videochat_btn",data.getIs_show_videochat_btn());
        editor.commit();

        Config.TASK_LINK = data.getTask_link();
        Config.uid = data.getUid();
        Config.ts = data.getTs();
        Config.token = data.getToken();
        Config.uuid = data.getUuid();
        Config.user_sig = data.getUser_sig();
        Config.nickname = data.getInfo().getNickname();
        Config.avatar = data.getInfo().getAvatar();
        Config.vip = data.getInfo().getVip();
        Config.is_show_videochat_btn = data.getIs_show_videochat_btn();
        Config.mobile = data.getMobile();
        Config.wx = data.getWx();
        Config.sex = data.getSex();
        Config.userLoginNum = data.getUserLoginNum();
        Config.isTrue = data.getIsTrue();
        Config.greet_auth = data.getGreet_auth();
        Config.gold = data.getInfo().getGold();
        if (data.getAnchorinfos().size() != 0) {
            if (data.getAnchorinfo() != null) {
                if (data.getAnchorinfos().size() == 4) {
                    Config.anchoravatar = data.getAnchorinfos().get(0).getAnchoravatar();
                    Config.anchorvideo = data.getAnchorinfos().get(0).getAnchorvideo();
                    Config.anchornickname = data.getAnchorinfos().get(0).getNickname();
                    Config.anchoraid = data.getAnchorinfos().get(0).getAid();
                    Config.anchoravatarone = data.getAnchorinfos().get(1).getAnchoravatar();
                    Config.anchorvideoone = data.getAnchorinfos().get(1).getAnchorvideo();
                    Config.anchornicknameone = data.getAnchorinfos().get(1).getNickname();
                    Config.anchoraidone = data.getAnchorinfos().get(1).getAid();
                    Config.anchoravatartwo = data.getAnchorinfos().get(2).getAnchoravatar();
                    Config.anchorvideotwo = data.getAnchorinfos().get(2).getAnchorvideo();
                    Config.anchornicknametwo = data.getAnchorinfos().get(2).getNickname();
                    Config.anchoraidtwo = data.getAnchorinfos().get(2).getAid();
                    Config.anchoravatarthree = data.getAnchorinfos().get(3).getAnchoravatar();
                    Config.anchorvideothree = data.getAnchorinfos().get(3).getAnchorvideo();
                    Config.anchornicknamethree = data.getAnchorinfos().get(3).getNickname();
                    Config.anchoraidthree = data.getAnchorinfos().get(3).getAid();
                }
            }
        }


        if (!TextUtils.isEmpty(data.getSex())) {
            if (!data.getSex().equals("2")) {
                this.startActivity(new Intent(this, MainActivity.class));
            } else {
                this.startActivity(new Intent(this, CompleteInfoActivity.class));
            }
        } else {
            this.startActivity(new Intent(this, CompleteInfoActivity.class));
        }
        finish();
    }

    @Override
    public void Fail(String message) {
        ToastUtil.toastShortMessage(message);
    }

    /**
     * Builds the token listener and sets up the auth helper. Both callbacks post their work
     * through runOnUiThread, so the flag changes and the UI calls run on the main thread.
     */
    private void oneKeyOauthInitView() {
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("xxxxxx","onTokenSuccess");
                        TokenRet tokenRet = null;
                        try {
                            // If parsing fails, tokenRet stays null. No login is sent, but the
                            // flag below is still reset to 1.
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        phonelogin_flag = 1;
                        // 600000: token obtained, log in with it
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            token = tokenRet.getToken();
                            MoblieLogin(token);
                        }

                    }
                });
            }

            @Override
            public void onTokenFailed(String message) {
                Log.e("xxxxxx","onTokenFailed:"+message);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // From now on the phone button opens PhoneLoginActivity instead of
                        // retrying one-tap.
                        phonelogin_flag = 0;
                        mAlicomAuthHelper.hideLoginLoading();
                    }
                });

            }
        };

        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setAuthListener(mTokenListener);

        mAlicomAuthHelper.setLoggerEnable(true);
        // The SDK key comes from Config.secretket.
        mAlicomAuthHelper.setAuthSDKInfo(Config.secretket);
        // Runs the environment check for the login service type (2). Its result comes back through
        // mTokenListener.
        mAlicomAuthHelper.checkEnvAvailable(SERVICE_TYPE_LOGIN);
    }

    /**
     * Builds a new TextView on every call. It is 50dp tall, centred horizontally and placed 365dp
     * from the top. dp2px converts those sizes for this screen.
     */
    private void initDynamicView() {
        switchTV = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParamsSwitch = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                BGAProgressBar.dp2px(this, 50));
        layoutParamsSwitch.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParamsSwitch.setMargins(0, BGAProgressBar.dp2px(this, 365), 0, 0);
        switchTV.setText("验证码登录");
        switchTV.setTextColor(0xff808080);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switchTV.setLayoutParams(layoutParamsSwitch);

    }

    /**
     * Runs on every one-tap attempt. It clears any earlier registered XML and view configs before
     * adding the switch view, so each attempt starts from an empty set.
     */
    private void configLoginTokenPort() {
        initDynamicView();
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Tapping the switch text closes the auth page, opens the SMS-code screen
                        // and finishes this activity.
                        mAlicomAuthHelper.quitLoginPage();
                        LoginActivity.this.startActivity(new Intent(LoginActivity.this, PhoneLoginActivity.class));
                        LoginActivity.this.finish();
                    }
                })
                .build());
        int screenOrientation;
        // Only on API level 26 does the auth page take the orientation of the activity behind it.
        // All other versions use sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        // The privacy checkbox is hidden and preset to checked, so the login button works without
        // a tick from the user.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《慢聊用户协议》", Config.clause)
                .setAppPrivacyColor(Color.parseColor("#AAAAAA"), Color.parseColor("#FF5B5B"))
                .setPrivacyTextSize(12)
                .setPrivacyBefore("登录即同意")
                .setPrivacyEnd("并授权慢聊获得本机号码")
                .setNavColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setNavReturnImgPath("back")
                .setNavHidden(false)
                .setUncheckedImgPath("miyou_login_im_check_icon")
                .setCheckedImgPath("miyou_login_im_uncheck_icon")
                .setCheckboxHidden(true)
                .setPrivacyState(true)
                .setLogBtnToastHidden(true)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarHidden(false)
                .setStatusBarUIFlag(1)
                .setLightColor(true)//深色字体
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("miyou_login_logo")
                .setLogoOffsetY(20)
                .setLogoWidth(86)
                .setLogoHeight(86)
                .setNumberColor(Color.BLACK)
                .setNumberSize(23)
                .setNumFieldOffsetY(140)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnWidth(288)
                .setLogBtnHeight(50)
                .setLogBtnBackgroundPath("miyou_auth_login_icon")
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setSwitchAccHidden(true)
                .setSloganHidden(true)
                .setPrivacyOffsetY_B(50)
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * The UI config must be set before getLoginToken, because that call opens the auth page.
     */
    private void oneKeyOauthClick() {
        configLoginTokenPort();
        //拉起授权页
        mAlicomAuthHelper.getLoginToken(this, 5000);
    }


    /**
     * The order matters. The presenter and Retrofit service must exist before the auth helper is
     * built, because its callbacks can lead to MoblieLogin.
     */
    @Override
    public void initView() {
        mPresenter = new LoginPresenter(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        oneKeyOauthInitView();

    }


    /**
     * Shows the age notice once per install. The "first_entry_app" flag in "Mychat2_User" is saved
     * before the dialog appears, so the notice is not shown again even if the app closes while it
     * is on screen.
     */
    @Override
    public void initData() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("Mychat2_User", Context.MODE_PRIVATE);
        int first_entry_app = sharedPreferences.getInt("first_entry_app", 0);
        if (first_entry_app == 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("first_entry_app", 1);
            editor.commit();
            NonAgeTipDialog.getDefault().showTipDialog(LoginActivity.this, "未成年人禁止使用", "为呵护青少年健康成长，平台禁止18岁以下青少年注册使用，请确认自己是否已满18岁。", "取消", "我知道了", new NonAgeTipDialog.OnClickListener() {
                @Override
                public void onLeftBtnClick() {
                    // The left button closes every activity that MyApplication tracks. The right
                    // button only dismisses the notice.
                    MyApplication.removeALLActivity_();
                }

                @Override
                public void onRightBtnClick() {

                }
            });
        }

    }


    @Override
    public void init(Bundle savedInstanceState) {
    }
    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }
}
