/*
 * Shows the agreement from a page bundled in assets, so it needs no network. It reuses the clause
 * layout, and the toolbar icon closes it.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.webkit.WebView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;

/**
 * The privacy agreement page linked from the login screen.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_clause;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        ((WebView) findViewById(R.id.webview)).loadUrl("file:///android_asset/agreement.html");
        findViewById(R.id.toolbar_image).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
    }
}
