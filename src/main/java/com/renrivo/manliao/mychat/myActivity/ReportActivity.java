/*
 * Sends a report about one account, chosen by the int extra "aid", with a reason taken from a
 * radio group. onSubmit turns the checked row's position into a type number, disables the button
 * and calls the presenter. Success closes the screen. Fail re-enables the button so the user can
 * try again.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.presenter.ReportPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.ReportView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报: reports the user or host of the int extra "aid" (from the chat's title bar) with a reason
 * (type 1..4, the radio rows in order), through user/report.
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportView {
    private int aid;
    private RadioGroup types;
    private Button submit;

    @Override
    public int initLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // aid defaults to 0 when the extra is missing. It is read in init, apart from the view
        // setup in initView.
        aid = getIntent().getIntExtra("aid", 0);
    }

    @Override
    public void initView() {
        mPresenter = new ReportPresenter(this);
        ((TextView) findViewById(R.id.title_tv)).setText("举报");
        findViewById(R.id.toolbar_image).setOnClickListener(v -> finish());
        types = findViewById(R.id.report_types);
        submit = findViewById(R.id.report_submit);
        submit.setOnClickListener(this::onSubmit);
    }

    @Override
    public void initData() {
    }

    private void onSubmit(View v) {
        int checked = types.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when nothing is checked, so no report is sent without
        // a reason.
        if (checked == -1) {
            ToastUtil.toastShortMessage("请选择举报原因");
            return;
        }
        RadioButton button = findViewById(checked);
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("aid", String.valueOf(aid));
        // The type is the button's position among the group's children plus one, e.g. the third
        // row sends 3. Any other child placed before the buttons would shift these numbers.
        map.put("type", String.valueOf(types.indexOfChild(button) + 1));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The sign covers the fields added above it; pub_key and android_id come after it.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        // Disabled before the request, so further taps are ignored until Fail re-enables the
        // button or Success closes the screen.
        submit.setEnabled(false);
        mPresenter.report(map);
    }

    @Override
    public void Success(String o) {
        ToastUtil.toastShortMessage("举报成功，我们会尽快处理");
        finish();
    }

    @Override
    public void Fail(String msg) {
        submit.setEnabled(true);
        ToastUtil.toastShortMessage(msg);
    }
}
