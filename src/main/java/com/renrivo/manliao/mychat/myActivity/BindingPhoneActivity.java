/*
 * Binds a phone number to the current account in two steps: first request a verification code,
 * then submit the number with that code. onViewClick checks the input fields and calls getvericode
 * or bind. Each of these builds a signed parameter map and passes it to the presenter created in
 * initView. The presenter answers through CodeSuccess, CodeFail, Success and Fail. Only
 * CodeSuccess starts the 60 s timer that locks the code button, and Success writes the number to
 * Config and closes the screen. boundNumber carries the submitted number from bind to Success, and
 * onDestroy cancels the timer.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.BindingPhonePresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.BindingPhoneView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BindingPhoneActivity extends BaseActivity<BindingPhonePresenter>implements BindingPhoneView{


    @BindView(R.id.text_huoqu)
    TextView text_huoqu;
    @BindView(R.id.edit_user)
    EditText edit_user;
    @BindView(R.id.edit_code)
    EditText edit_code;
    /**
     * A 60 s countdown in 1 s steps keeps the code button disabled. For example, 42000 ms left shows
     * "剩余 42 s". onFinish enables the button again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            text_huoqu.setEnabled(false);
            text_huoqu.setTextColor(getResources().getColor(R.color.zhengzaifasong));
            // Integer division floors the seconds, so 59999 ms left shows 59 s and the label never
            // shows 60.
            text_huoqu.setText("剩余 " + (millisUntilFinished/1000) + " s");
        }

        @Override
        public void onFinish() {
            text_huoqu.setEnabled(true);
            text_huoqu.setTextColor(getResources().getColor(R.color.fasong));
            text_huoqu.setText("获取验证码");
        }
    };
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter has to exist before any click, because both request helpers call
        // mPresenter directly.
        mPresenter = new BindingPhonePresenter(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initData() {

    }
    @OnClick({R.id.text_huoqu, R.id.toolbar_image, R.id.Submission})
    protected void onViewClick(View v) {
        // When AntiShake.check returns true for this view id, the click is dropped before any
        // field is read.
        if (AntiShake.check(v.getId())) {

            return;
        }
        switch (v.getId()){
            case R.id.text_huoqu:
                // Only a non-blank trimmed number is sent, and its format is not checked here. The
                // countdown does not start on this tap; it starts later in CodeSuccess.
                if (!TextUtils.isEmpty(edit_user.getText().toString().trim())){
                    getvericode(edit_user.getText().toString().trim());
                }else {
                    ToastUtil.toastShortMessage("请输入手机号");
                }

                break;
            case R.id.toolbar_image:
                // finish does not stop the timer by itself, so it is also cancelled here.
                finish();
                countDownTimer.cancel();
                break;
            case R.id.Submission:
                // Both fields must be non-blank before submitting. If either is blank, the toast
                // names the first missing one, checking the number before the code.
                if (!TextUtils.isEmpty(edit_user.getText().toString().trim())&&!TextUtils.isEmpty(edit_code.getText().toString().trim())){
                    bind(edit_user.getText().toString().trim(),edit_code.getText().toString().trim());
                }else {
                    if (TextUtils.isEmpty(edit_user.getText().toString().trim())) {
                        ToastUtil.toastShortMessage("请输入手机号");
                    }else{
                        ToastUtil.toastShortMessage("请输入验证码");
                    }
                }

                break;
        }
    }
    /** The number of the last bind request. */
    private String boundNumber;

    /**
     * Requests a code of type bind. yysign is computed over the map as it stands at that call, so
     * pub_key and android_id, which are added afterwards, are not part of the signed set. Moving
     * any put above the sign call would change the signature.
     */
    private void getvericode(String mobile){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "bind");
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));//md5
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.getvericode(map);


    }
    private void bind(String number,String code){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", number);
        // This is recorded before the request, because Success receives only the server response
        // and still needs the number.
        boundNumber = number;
        // Config.uid identifies the account the number is bound to.
        map.put("uid", String.valueOf(Config.uid));
        map.put("code", code);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));//md5
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.bind(map);

    }

    @Override
    public void Success(String respone) {
        ToastUtil.toastShortMessage("绑定成功");
        // Config.mobile takes the number the request sent, whatever the field holds now.
        Config.mobile= Long.parseLong(boundNumber);
        finish();
        countDownTimer.cancel();
    }

    @Override
    public void Fail(String error) {
        ToastUtil.toastShortMessage(error);
    }

    @Override
    public void CodeSuccess(String respone) {
        // The countdown starts only after the server confirms a code was sent. After CodeFail the
        // button stays enabled, so the user can try again.
        countDownTimer.start();
    }

    @Override
    public void CodeFail(String error) {
        ToastUtil.toastShortMessage(error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from touching the views of a destroyed activity,
        // whichever path closed it.
        countDownTimer.cancel();
    }
}
