/*
 * Shows a centered phone-binding dialog and drives the two server calls behind it. Tapping the
 * send-code row checks the number with isMobileNum and sends a signed request through ApiService.
 * When that request returns errno "0", a 60-second countdown locks the row. The bind button sends
 * phone, uid and code, and on errno "0" writes the number into Config and the saved user_info.
 * showTipDialog must run first, because it fills the views, activity and service that the
 * listeners, text watchers and timer read.
 */
package com.renrivo.manliao.mychat.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.bean.LoginRespone;
import com.renrivo.manliao.mychat.http.ApiService;
import com.renrivo.manliao.mychat.http.HttpConfig;
import com.renrivo.manliao.mychat.model.HttpResult;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.SharedPreferenceUtils;
import com.renrivo.manliao.mychat.util.Utils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

/**
 * Description： 充值绑定手机号提示
 */
public class RechargeBindingTipDialog implements View.OnClickListener {

    /**
     * The single shared instance handed out by getDefault; onDestroy sets it back to null, so the
     * next getDefault builds a new instance with its own timer.
     */
    public static RechargeBindingTipDialog tipDialog = null;
    /**
     * Static, so the close button, the bind callback and onDestroy all reach the dialog built by
     * showTipDialog; each of them dismisses it and sets this back to null.
     */
    private static Dialog dialog;
    /**
     * Set by each showTipDialog call; the timer and both text watchers read resources from it, and
     * both request maps read package, version and device values from it.
     */
    private Activity mActivity;
    private Button btn_dialog, btnBinding;
    public Retrofit mRetrofit;
    private ApiService apiService;
    private EditText etPhone, etCode;
    private TextView text_huoqu;
    private LinearLayout llCode;

    /**
     * Double-checked creation: the unlocked test skips the lock once an instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static RechargeBindingTipDialog getDefault() {
        if (tipDialog == null) {
            synchronized (RechargeBindingTipDialog.class) {
                if (tipDialog == null) {
                    tipDialog = new RechargeBindingTipDialog();
                }
            }
        }
        return tipDialog;
    }

    public void showTipDialog(Activity context) {
        showTipDialog(context, null);
    }

    /**
     * Each call builds a new dialog and new views and overwrites the fields, so the watchers,
     * timer and click handling work on the views of the latest call.
     */
    public void showTipDialog(Activity context, DialogInterface.OnDismissListener onDismiss) {

        mActivity = context;
        // The service is created from the shared Retrofit on every show, and both request methods
        // use it, so they depend on this call having run.
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        //创建dialog
        dialog = new Dialog(context, R.style.TransparentDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.recharge_binding_center_tip, null);

        ((TextView) contentView.findViewById(R.id.tv_title)).setText("手机绑定");
        ((TextView) contentView.findViewById(R.id.tv_phone)).setText("手机号");
        ((TextView) contentView.findViewById(R.id.tv_code)).setText("验证码");
        ((TextView) contentView.findViewById(R.id.tv_huoqu)).setText("发送验证码");

        etPhone = contentView.findViewById(R.id.et_phone);
        etCode = contentView.findViewById(R.id.et_code);

        // The phone field has two watchers: TextChange updates the bind button's look and
        // EtPhoneTextChange updates the send-code row's look; the code field only needs the first.
        etPhone.addTextChangedListener(new TextChange());
        etPhone.addTextChangedListener(new EtPhoneTextChange());

        etCode.addTextChangedListener(new TextChange());

        text_huoqu = contentView.findViewById(R.id.tv_huoqu);
        llCode = contentView.findViewById(R.id.ll_code);
        btnBinding = contentView.findViewById(R.id.btn_binding);

        // Both clicks go to onClick below, which tells them apart by view id.
        llCode.setOnClickListener(this);
        btnBinding.setOnClickListener(this);

        btn_dialog = contentView.findViewById(R.id.btn_dialog);
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCancelable(false) below stops the back key from closing the dialog. In this
                // class it closes only through this button, a server answer to the bind request,
                // or onDestroy.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // The width is 80% of the screen, e.g. a 1080 px screen gives (int)(1080 × 0.8) = 864 px.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The caller's listener then runs on every close, including the close button and both bind
        // outcomes.
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        // The dialog is shown only while the activity is not finishing.
        if (context != null && !context.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Runs for 60 000 ms and ticks every 1000 ms; it is started only by a code request that
     * returns errno "0".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the row disabled so no new code can be asked for. The seconds shown
            // use integer division, e.g. 42 750 ms left shows 42.
            text_huoqu.setEnabled(false);
            llCode.setEnabled(false);
            text_huoqu.setTextColor(mActivity.getResources().getColor(R.color.read_dot_bg));
            text_huoqu.setText("剩余 " + millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            // At the end the row is enabled and restyled red whatever the phone field holds now,
            // and its text becomes a resend prompt.
            text_huoqu.setEnabled(true);
            llCode.setEnabled(true);
            text_huoqu.setTextColor(mActivity.getResources().getColor(R.color.read_dot_bg));
            llCode.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_red_shape));
            text_huoqu.setText("重新发送");
        }
    };

    @Override
    public void onClick(View v) {
        // The click is dropped when AntiShake.check returns true for this view id.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.ll_code:
                // The trimmed number must be non-empty and match isMobileNum; otherwise a toast
                // asks for a correct number and no request is sent.
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && isMobileNum(etPhone.getText().toString().trim())) {
                    getvericode(etPhone.getText().toString().trim());
                } else {
                    ToastUtil.toastShortMessage("请输入正确手机号");
                }

                break;
            case R.id.btn_binding:

                // Only non-emptiness is checked here, not the number pattern. With both fields
                // empty, the phone prompt wins because it is tested first.
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && !TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    MoblieLogin(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                } else {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        ToastUtil.toastShortMessage("请输入手机号");
                    } else {
                        ToastUtil.toastShortMessage("请输入验证码");
                    }
                }
                break;
        }
    }

    // 获取验证码

    private void getvericode(String phoneNum) {
        // Every entry put before yysign, including yytime, is in the map when getSign runs;
        // pub_key and android_id are added after the sign is computed, so they cannot change its
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("type", "bind");
        map.put("identifier", Utils.getPackageName(mActivity));
        map.put("app_version", Utils.getVersionName(mActivity));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mActivity));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mActivity));
        getvericode(map);
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, where
     * the timer and toasts touch views.
     */
    public void getvericode(Map<String, String> map) {
        apiService.getvericode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(
                    HttpResult<JsonObject> jsonObjectHttpResult) {


                // errno "0" starts the countdown; any other errno shows the server's errmsg and
                // leaves the row usable for another try.
                if (jsonObjectHttpResult.getErrno().equals("0")) {
                    countDownTimer.start();
                } else if (!jsonObjectHttpResult.getErrno().equals("0")) {
                    ToastUtil.toastShortMessage(jsonObjectHttpResult.getErrmsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same signed layout as the code request, with uid from Config and the entered code added
     * before the sign is computed.
     */
    private void MoblieLogin(String phoneNum, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("uid", String.valueOf(Config.uid));
        map.put("code", code);
        map.put("identifier", Utils.getPackageName(mActivity));
        map.put("app_version", Utils.getVersionName(mActivity));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mActivity));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mActivity));

        MoblieLogin(map);
    }


    public void MoblieLogin(Map<String, String> map) {
        // Any response the server returns closes the dialog, whether it reports success or an
        // error. A network error only shows a toast and keeps the dialog open.
        apiService.bind(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(
                    HttpResult<JsonObject> jsonObjectHttpResult) {

                if (jsonObjectHttpResult.getErrno().equals("0")) {
                    // Marks the binding as done in Config and stops any running countdown before
                    // the timer reference is dropped.
                    Config.rechargeStatus = 1;
                    countDownTimer.cancel();
                    countDownTimer = null;
                    ToastUtil.toastShortMessage("绑定成功");
                    // Stores the number the request bound, whatever the field holds now.
                    Config.mobile = Long.parseLong(map.get("mobile"));
                    // The stored user_info is also updated, so later reads of the saved login data
                    // carry the new number; if none is stored, only Config changes.
                    LoginRespone info = (LoginRespone) SharedPreferenceUtils.getInstance().getObject("user_info");
                    if (info != null) {
                        info.setMobile(Long.parseLong(map.get("mobile")));
                        SharedPreferenceUtils.getInstance().saveParam("user_info", info);
                    }
                    // The close button may have closed the dialog while the request was pending.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                } else if (!jsonObjectHttpResult.getErrno().equals("0")) {
                    // A server error shows errmsg and still closes the dialog, so the user has to
                    // reopen it to try again.
                    ToastUtil.toastShortMessage(jsonObjectHttpResult.getErrmsg());
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.toastShortMessage("网络异常");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 判断手机号是否有效
     */
    public static boolean isMobileNum(String mobile) {
        // Accepts exactly 11 digits: a three-digit prefix, then eight more. For example,
        // "13812345678" passes as "138" plus "12345678". "14612345678" fails because after 14 only
        // 5 or 7 is allowed. Callers trim first, since surrounding spaces would fail the match.
        String telRegex = "^(13[0-9]|14[57]|15[0-9]|16[0-9]|17[0-9]|18[0-9])[0-9]{8}$";
        return Pattern.compile(telRegex).matcher(mobile).matches();
    }

    /**
     * Shared by both fields. It shows the bind button solid red when both fields hold any text and
     * grey otherwise. Length is tested on untrimmed text, so a lone space counts here even though
     * onClick treats it as empty.
     */
    public class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etPhone.getText().toString().length() > 0 && etCode.getText().toString().length() > 0) {
                btnBinding.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_red_solid_shape));
            } else {
                btnBinding.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_grey_shape));
            }
        }
    }


    /**
     * Only changes the look of the send-code row: red when the trimmed number matches isMobileNum,
     * faded otherwise. The row stays clickable either way, and onClick checks the number again.
     */
    public class EtPhoneTextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etPhone.getText().toString().length() > 0 && isMobileNum(etPhone.getText().toString().trim())) {
                text_huoqu.setTextColor(mActivity.getResources().getColor(R.color.read_dot_bg));
                llCode.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_red_shape));
            } else {
                text_huoqu.setTextColor(mActivity.getResources().getColor(R.color.zhengzaifasong));
                llCode.setBackground(mActivity.getResources().getDrawable(R.drawable.btn_lucency_shape));
            }
        }
    }

    /**
     * Clears the singleton, cancels the static dialog and stops the timer. The next getDefault
     * then returns a fresh instance, so showTipDialog must be called again before any use.
     */
    public void onDestroy(){
        tipDialog = null;
        if (dialog!=null){
            dialog.cancel();
            dialog = null;
        }
        if (countDownTimer!= null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

}
