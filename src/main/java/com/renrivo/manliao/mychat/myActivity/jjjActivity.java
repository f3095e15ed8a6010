/*
 * Shows one text view and, on a button tap, asks jjjpresenter for data with an empty parameter
 * map. The presenter answers through the jjjView callbacks: Success puts the bean's age into the
 * text view, and Fail shows the message as a long toast. The click handler uses mPresenter, which
 * is created only in initData.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.jjj;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.jjjpresenter;
import com.renrivo.manliao.mychat.view.jjjView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

public class jjjActivity extends BaseActivity<jjjpresenter> implements jjjView {

    @BindView(R.id.text)
    TextView text;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_jjj;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The presenter receives this activity as its view, so its results come back through
        // Success and Fail below.
        mPresenter=new jjjpresenter(this);
    }

    @Override
    public void Success(jjj jjjBean) {

        text.setText(jjjBean.getAge());
    }

    @Override
    public void Fail(String message) {
        ToastUtil.toastLongMessage(message);
    }

    @OnClick(R.id.jjjbutton)
    protected void onViewClick(View view) {
        // A true result from AntiShake.check for this button id ends the handler, so no request is
        // sent for that tap.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.jjjbutton) {
            HashMap<String,String> hashMap = new HashMap<>();
            // The request carries no parameters; the map is empty when handed to the presenter.
            mPresenter.jjj(hashMap);
        }
    }
}
