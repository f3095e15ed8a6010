/*
 * Shows and submits a real-name verification form made up of a phone number, a name and an ID card
 * number. initView reads a Realnameauth passed in the intent and, depending on its status, either
 * locks the form with the stored values (status 0 under review, 1 verified) or leaves it editable
 * (status 2 or 3). initData limits which characters the phone and ID fields accept. A tap on
 * submit re-reads the three inputs, validates them, and realnameauth packs them into a parameter
 * map for RealnamePresenter, which reports back through Success or Fail. The phonetype, nametype
 * and shenfenIDtype fields carry the values from the click handler and the dialog to the request
 * builder.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.Realnameauth;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.RealnamePresenter;
import com.renrivo.manliao.mychat.util.IDCard;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.MaxTextLengthFilter;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.RealnameView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements RealnameView so the presenter can report the submit result through Success and Fail.
 */
public class RealnameActivity extends BaseActivity<RealnamePresenter> implements RealnameView {
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.shenfenID)
    TextView shenfenID;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.reid)
    LinearLayout reid;
    @BindView(R.id.rename)
    LinearLayout rename;
    @BindView(R.id.rephone)
    LinearLayout rephone;
    TextView tvIdentify;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_shenfen)
    EditText etIdentity;
    /**
     * Trimmed input values, written on submit (and by setDiaolog) and read by realnameauth when
     * building the request.
     */
    private String phonetype;
    private String shenfenIDtype;
    private String nametype;
    /**
     * The verification record from the intent extra; null when the caller passed none.
     */
    private Realnameauth realnameauth;

    @Override
    public int initLayout() {
        return R.layout.activity_realname;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter must exist before any submit, because realnameauth calls mPresenter
        // without a null check.
        mPresenter = new RealnamePresenter(this);
        Utils.filterInput(etName, 6);

        // getSerializableExtra returns null when the extra is absent; then none of the branches
        // run and the layout keeps its default state.
        realnameauth = (Realnameauth) getIntent().getSerializableExtra("realnameauth");
        if (realnameauth != null) {
            // Status 0 fills the read-only rows from the record and disables submit and the three
            // row containers.
            if (realnameauth.getStatus() == 0) {
                //审核中
                submit.setText("审核中");
                submit.setEnabled(false);
                phone.setText(realnameauth.getMobile());
                name.setText(realnameauth.getRealname());
                shenfenID.setText(realnameauth.getIdcard());
                phone.setTextColor(getResources().getColor(R.color.black));
                name.setTextColor(getResources().getColor(R.color.black));
                shenfenID.setTextColor(getResources().getColor(R.color.black));
                reid.setEnabled(false);
                rename.setEnabled(false);
                rephone.setEnabled(false);
                // Shows the plain tv_* rows and hides the til_* input rows, so the stored values
                // replace the EditTexts on screen.
                findViewById(R.id.tv_phone).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_name).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_shenfen).setVisibility(View.VISIBLE);
                findViewById(R.id.til_phone).setVisibility(View.GONE);
                findViewById(R.id.til_name).setVisibility(View.GONE);
                findViewById(R.id.til_shenfen).setVisibility(View.GONE);

            } else if (realnameauth.getStatus() == 1) {
                //已认证
                submit.setText("已认证");
                submit.setEnabled(false);
                phone.setText(realnameauth.getMobile());
                name.setText(realnameauth.getRealname());
                shenfenID.setText(realnameauth.getIdcard());
                phone.setTextColor(getResources().getColor(R.color.black));
                name.setTextColor(getResources().getColor(R.color.black));
                shenfenID.setTextColor(getResources().getColor(R.color.black));
                reid.setEnabled(false);
                rename.setEnabled(false);
                rephone.setEnabled(false);
                findViewById(R.id.tv_phone).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_name).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_shenfen).setVisibility(View.VISIBLE);
                findViewById(R.id.til_phone).setVisibility(View.GONE);
                findViewById(R.id.til_name).setVisibility(View.GONE);
                findViewById(R.id.til_shenfen).setVisibility(View.GONE);

            } else if (realnameauth.getStatus() == 2 || realnameauth.getStatus() == 3) {
                submit.setText("提交");
                submit.setEnabled(true);
                reid.setEnabled(true);
                rename.setEnabled(true);
                rephone.setEnabled(true);
                findViewById(R.id.tv_phone).setVisibility(View.GONE);
                findViewById(R.id.tv_name).setVisibility(View.GONE);
                findViewById(R.id.tv_shenfen).setVisibility(View.GONE);
                findViewById(R.id.til_phone).setVisibility(View.VISIBLE);
                findViewById(R.id.til_name).setVisibility(View.VISIBLE);
                findViewById(R.id.til_shenfen).setVisibility(View.VISIBLE);

            }

        }

    }

    @Override
    public void initData() {
        // Returning "" drops the inserted chunk and null accepts it unchanged: a chunk with a
        // character that cannot be part of a phone (digits) or ID number (digits, X) is dropped.
        // The full format is checked on submit.
        InputFilter phonefilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted chunk is tested, not single characters: pasting "138a" fails
                // [0-9]* and returns "", so the "138" is dropped along with the "a".
                return source.subSequence(start, end).toString().matches("[0-9]*") ? null : "";
            }
        };
        InputFilter identityfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lowercase x passes this filter; whether it is accepted is left to
                // IDCard.IDCardValidate on submit.
                return source.subSequence(start, end).toString().matches("[0-9Xx]*") ? null : "";
            }
        };
        // Android applies filters in array order, so the character check runs before the length
        // filter. 11 and 18 match the lengths of a mainland China mobile number and resident ID
        // number.
        etPhone.setFilters(new InputFilter[]{phonefilter, new MaxTextLengthFilter(11)});
        etIdentity.setFilters(new InputFilter[]{identityfilter, new MaxTextLengthFilter(18)});
    }

    @OnClick({R.id.submit, R.id.reid, R.id.rename, R.id.rephone, R.id.toolbar_image})
    protected void onViewClick(View view) {
        // When AntiShake.check returns true for this view id, the click is ignored.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.submit:
                // Reading straight from the EditTexts here overwrites any values setDiaolog stored
                // in these fields.
                phonetype = etPhone.getText().toString().trim();
                nametype = etName.getText().toString().trim();
                shenfenIDtype = etIdentity.getText().toString().trim();
                // The checks run in the order phone, ID, then completeness; the first failure
                // shows its message and stops the submit.
                if (!IDCard.isMobileNum(phonetype)) {
                    ToastUtil.toastShortMessage("请输入正确手机号");
                    return;
                }
                if (!IDCard.IDCardValidate(shenfenIDtype)) {
                    ToastUtil.toastShortMessage("请输入正确身份证号");
                    return;
                }
                // The name has no format check, so this is the only place an empty name is
                // rejected.
                if (!TextUtils.isEmpty(phonetype)&&!TextUtils.isEmpty(nametype)&&!TextUtils.isEmpty(shenfenIDtype)) {
                    realnameauth();
                } else {
                    ToastUtil.toastShortMessage("请填写完整信息");
                }
                break;
            case R.id.toolbar_image:
                finish();
                break;

        }
    }

    /**
     * Opens a centred input dialog. On confirm, type 1 writes the text to the phone row, 2 to the
     * name row and 3 to the ID row, along with the matching field. Any other type just closes the
     * dialog.
     */
    public void setDiaolog(final int type) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shimingitem, null);
        Button Determine = root.findViewById(R.id.Determine);
        final EditText edittext = root.findViewById(R.id.edittext);
        Determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    phone.setText(edittext.getText().toString().trim());
                    phone.setTextColor(getResources().getColor(R.color.black));
                    phonetype = edittext.getText().toString().trim();
                } else if (type == 2) {
                    name.setText(edittext.getText().toString().trim());
                    name.setTextColor(getResources().getColor(R.color.black));
                    nametype = edittext.getText().toString().trim();
                } else if (type == 3) {
                    shenfenID.setText(edittext.getText().toString().trim());
                    shenfenID.setTextColor(getResources().getColor(R.color.black));
                    shenfenIDtype = edittext.getText().toString().trim();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The width is 80% of the screen: on a 1080 px wide display, 1080 - 216 = 864 px.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels * 0.2);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height, which then becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Builds the request map from the current field values and hands it to the presenter. Nothing
     * is sent if validation in onViewClick failed.
     */
    private void realnameauth() {
        Map<String, String> params = new HashMap<>();
        // Config.uid is read from the shared static Config at the moment of the call.
        params.put("uid", String.valueOf(Config.uid));
        params.put("mobile", phonetype);
        params.put("idcard", shenfenIDtype);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        // At this call the map holds only the eight entries above; pub_key, android_id and
        // realname are added afterwards. Moving a put across this line changes what getSign
        // receives.
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        params.put("realname", nametype);
        mPresenter.realnameauth(params);
    }

    /**
     * The server message is ignored and a fixed toast is shown. The static Config.shimingtype is
     * set to 1 before the screen closes.
     */
    @Override
    public void Success(String message) {
        ToastUtil.toastShortMessage("提交成功");
        submit.setEnabled(false);
        submit.setText("审核中");
        Config.shimingtype = 1;
        finish();
    }

    @Override
    public void Fail(String message) {
        // Shows the server's message. The form stays as it was, so the user can correct it and
        // submit again.
        ToastUtil.toastShortMessage(message);
    }
}
