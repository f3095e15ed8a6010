/*
 * Shows the help answers, whose text comes entirely from the layout. The only code sets the
 * toolbar icon to close the screen.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.view.View;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;

/** Help: answers to common questions (recharge, diamonds, VIP, real name, account deletion). */
public class BangzhuActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_bangzhu;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // This is the only listener; every other view in the layout is static.
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
