/*
 * Signs a user in with a mobile number and a verification code. A tap on text_huoqu requests a
 * code, and once the presenter reports CodeSuccess a 60-second countdown locks that button. A tap
 * on login_text checks both fields and sends the login request. On Success the response is saved
 * to preferences and copied into the static Config fields that other screens read. The user is
 * then sent either to profile completion or to the main screen.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.PhoneLoginPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.PhoneLoginView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginActivity extends BaseActivity<PhoneLoginPresenter> implements PhoneLoginView {

    @BindView(R.id.text_huoqu)
    TextView text_huoqu;
    @BindView(R.id.edit_user)
    EditText edit_user;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @Override
    public int initLayout() {
        return R.layout.activity_phone_login;
    }
    @Override
    public void init(Bundle savedInstanceState) {

    }
    @Override
    public void initView(){
        mPresenter=new PhoneLoginPresenter(this);
    }

    @Override
    public void initData() {

    }

    /**
     * A click is ignored when the AntiShake check rejects this view id.
     */
    @OnClick({R.id.toolbar_image, R.id.text_huoqu , R.id.login_text})
    protected void onViewClick(View view){
        if(AntiShake.check(view.getId())){
            return;
        }
        switch (view.getId()){
            case R.id.toolbar_image:
                // Going back reopens LoginActivity before finishing, the same as onBackPressed,
                // and stops the countdown so its ticks do not touch a closed screen.
                startActivity(new Intent(PhoneLoginActivity.this, LoginActivity.class));
                countDownTimer.cancel();
                finish();
                break;
            case R.id.text_huoqu:
                // Only emptiness is checked, and the trimmed text is sent as it is, so " 123 "
                // becomes "123" and any non-empty input reaches the server.
                if(!TextUtils.isEmpty(edit_user.getText().toString().trim())){
                    getvericode(edit_user.getText().toString().trim());
                }else {
                    ToastUtil.toastShortMessage("请输入手机号");
                    return;
                }
                break;
            case R.id.login_text:
                // The phone field is checked first, so when both fields are empty only the phone
                // prompt appears.
                if(TextUtils.isEmpty(edit_user.getText().toString().trim())||TextUtils.isEmpty(edit_code.getText().toString().trim())){
                    if(TextUtils.isEmpty(edit_user.getText().toString().trim())){
                        ToastUtil.toastShortMessage("请输入手机号");
                        return;
                    }else {
                        ToastUtil.toastShortMessage("请输入验证码");
                        return;
                    }
                }

                MoblieLogin(edit_user.getText().toString().trim(),edit_code.getText().toString().trim());
                break;

        }
    }
    /**
     * The channel key comes from Config when one is held there, and otherwise from
     * Utils.getComment.
     */
    private void MoblieLogin(String phone,String vercode){
        Map<String, String> map = new HashMap<>();
        map.put("channelNum", Utils.getchannel(PhoneLoginActivity.this));
        if (Config.SHAREINSTALL_channel_key.equals("")){
            map.put("channel_key", Utils.getComment(this));
        }else {
            map.put("channel_key", Config.SHAREINSTALL_channel_key);
        }
        map.put("mobile", phone);
        map.put("vericode", vercode);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("longitude", String.valueOf(Config.LONGITUDE));
        map.put("latitude", String.valueOf(Config.LATITUDE));
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The sign covers only the entries put so far; pub_key, pfid and android_id come
        // afterwards and are not in the map at that call.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("pfid", 2 + "");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.MoblieLogin(map);
    }
    private void getvericode(String phone){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", "login");
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.getvericode(map);
    }

    /**
     * Runs for 60 seconds with one tick per second, and the label shows whole seconds by integer
     * division, so 59500 ms gives "剩余 59 s". It is created with the activity but only started by
     * CodeSuccess, so text_huoqu is already bound before any tick touches it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays disabled while counting, which blocks a second code request until
            // onFinish runs.
            text_huoqu.setEnabled(false);
            text_huoqu.setTextColor(getResources().getColor(R.color.zhengzaifasong));
            text_huoqu.setText("剩余 " + millisUntilFinished/1000 + " s");
        }

        @Override
        public void onFinish() {
            text_huoqu.setEnabled(true);
            text_huoqu.setTextColor(getResources().getColor(R.color.fasong));
            text_huoqu.setText("获取验证码");
        }
    };
    @Override
    public void Success(LoginRespone respone){
        // The full response is kept under "user_info", and the key login fields are also written
        // one by one to the "Mychat2" file.
        SharedPreferenceUtils.getInstance().saveParam("user_info",respone);
        SharedPreferences sp = this.getSharedPreferences("Mychat2", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("uid", respone.getUid());
        editor.putLong("ts", respone.getTs());
        editor.putString("uuid", respone.getUuid());
        editor.putString("token", respone.getToken());
        editor.putString("user_sig", respone.getUser_sig());   //手机登录
        editor.putString("type", "1");
        Log.e("dd",respone.getUid()+"");
        // commit writes synchronously, so the values are stored before the next screen starts.
        editor.commit();
        // Copies the session into static Config fields shared with other screens; MymoneyActivity,
        // for one, reads Config.uid when it requests balances.
        Config.TASK_LINK=respone.getTask_link();
        Config.uid = respone.getUid();
        Config.ts = respone.getTs();
        Config.token = respone.getToken();
        Config.uuid = respone.getUuid();
        Config.user_sig = respone.getUser_sig();
        Config.nickname = respone.getInfo().getNickname();
        Config.avatar = respone.getInfo().getAvatar();
        Config.vip = respone.getInfo().getVip();
        Config.is_show_videochat_btn=respone.getIs_show_videochat_btn();
        Config.mobile=respone.getMobile();
        Config.wx=respone.getWx();
        Config.sex=respone.getSex();
        Config.userLoginNum=respone.getUserLoginNum();
        Config.isTrue=respone.getIsTrue();
        Config.greet_auth=respone.getGreet_auth();
        Config.gold=respone.getInfo().getGold();
        // The four anchor slots are filled only when the list is non-empty, getAnchorinfo is
        // non-null and the list has exactly four entries. With any other count the Config anchor
        // fields keep whatever they held before.
        if(respone.getAnchorinfos().size()!=0){
            if(respone.getAnchorinfo()!=null) {
                if (respone.getAnchorinfos().size() == 4) {
                    Config.anchoravatar = respone.getAnchorinfos().get(0).getAnchoravatar();
                    Config.anchorvideo = respone.getAnchorinfos().get(0).getAnchorvideo();
                    Config.anchornickname = respone.getAnchorinfos().get(0).getNickname();
                    Config.anchoraid = respone.getAnchorinfos().get(0).getAid();
                    Config.anchoravatarone = respone.getAnchorinfos().get(1).getAnchoravatar();
                    Config.anchorvideoone = respone.getAnchorinfos().get(1).getAnchorvideo();
                    Config.anchornicknameone = respone.getAnchorinfos().get(1).getNickname();
                    Config.anchoraidone = respone.getAnchorinfos().get(1).getAid();
                    Config.anchoravatartwo = respone.getAnchorinfos().get(2).getAnchoravatar();
                    Config.anchorvideotwo = respone.getAnchorinfos().get(2).getAnchorvideo();
                    Config.anchornicknametwo = respone.getAnchorinfos().get(2).getNickname();
                    Config.anchoraidtwo = respone.getAnchorinfos().get(2).getAid();
                    Config.anchoravatarthree = respone.getAnchorinfos().get(3).getAnchoravatar();
                    Config.anchorvideothree = respone.getAnchorinfos().get(3).getAnchorvideo();
                    Config.anchornicknamethree = respone.getAnchorinfos().get(3).getNickname();
                    Config.anchoraidthree = respone.getAnchorinfos().get(3).getAid();
                }
            }
        }
        // A sex that is null, empty or "2" sends the user to CompleteInfoActivity; any other
        // value, such as "1", goes straight to MainActivity.
        if(respone.getSex()==null||respone.getSex().equals("")||respone.getSex().equals("2")){
            startActivity(new Intent(PhoneLoginActivity.this, CompleteInfoActivity.class));
        }else {
            startActivity(new Intent(PhoneLoginActivity.this, MainActivity.class));
        }
        countDownTimer.cancel();
        finish();
    }
    @Override
    public void CodeSuccess(String str){
        // The countdown starts only after the server accepts the code request, so a failed request
        // leaves the button usable.
        countDownTimer.start();
    }
    @Override
    public void Fail(String str){
        ToastUtil.toastShortMessage(str);
    }
    @Override
    public void CodeFail(String str){
        ToastUtil.toastShortMessage(str);
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The back key returns to LoginActivity explicitly, the same as the toolbar button.
        startActivity(new Intent(PhoneLoginActivity.this, LoginActivity.class));
        countDownTimer.cancel();
        finish();
    }
    @Override
    protected  void  onDestroy(){
        super.onDestroy();
        // Cancelling again here covers any other way the activity is destroyed while the countdown
        // is running.
        countDownTimer.cancel();
    }
}
