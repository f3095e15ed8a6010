/*
 * Shows the user agreement page at Config.clause in a WebView. ButterKnife binds the webview field
 * and the toolbar click.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The user agreement (Config.clause) linked from the login screen.
 */
public class ClauseActivity extends BaseActivity {
    /**
     * ButterKnife fills this field, so it must be bound before initView uses it.
     */
    @BindView(R.id.webview)
    WebView webview;

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        finish();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_clause;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // The page loads whenever Config.clause holds a value at this point.
        webview.loadUrl(Config.clause);
    }

    @Override
    public void initData() {
    }
}
