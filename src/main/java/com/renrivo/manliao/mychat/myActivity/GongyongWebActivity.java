/*
 * Shows a web page whose URL arrives in the "content" intent extra, with JavaScript on and every
 * followed link loaded inside the same WebView. The page title fills the title bar, and page
 * scripts can call Native.stypeintent to open RechargeActivity with a goods type. The toolbar
 * image and the hardware back key share one rule: step back through the WebView history while
 * possible, otherwise close the screen. When the "experience" extra was 1, closing the screen
 * posts an Experience_The_Volume event on the default EventBus.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.MainPresenter;

import org.greenrobot.eventbus.EventBus;

public class GongyongWebActivity extends BaseActivity<MainPresenter> {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * Copied from the "experience" extra in initData. It is -1 when the extra is absent, and only
     * the value 1 makes onDestroy post the event.
     */
    int Experience;
    @Override
    public int initLayout() {
        return R.layout.activity_gongyong_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

        String content = getIntent().getStringExtra("content");
        Experience = getIntent().getIntExtra("experience",-1);
        webview.loadUrl(content);
        webview.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Exposes a JavaScriptinterface to page scripts under the name "Native". Scripts can reach
        // only its methods marked @JavascriptInterface.
        webview.addJavascriptInterface(new JavaScriptinterface(this), "Native");
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Guarded because the view binding's unbind sets title_tv to null.
                if (title_tv != null) {
                    title_tv.setText(title);
                }
            }
        };
        webview.setWebChromeClient(webChromeClient);
        // Loads each requested URL in this same view and returns true, so the system never hands
        // the link to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        // A click that AntiShake.check flags for this view id is dropped before the switch runs.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.toolbar_image:
                if (webview.canGoBack()) {
                    webview.goBack();// 返回前一个页面
                } else {
                    finish();
                }
                break;
        }
    }
    /**
     * Bridge object for page scripts. Because it is an inner class, its startActivity call runs on
     * the enclosing activity, and c is used only to build the Intent.
     */
    public class JavaScriptinterface {
        Context c;
        /** Instantiate the interface and set the context */
        public JavaScriptinterface(Context c) {
            this.c = c;
        }
        @JavascriptInterface
        public void stypeintent(int goodstype) {
            Intent intent = new Intent(c, RechargeActivity.class);
            intent.putExtra("goodstype",goodstype);
            startActivity(intent);
        }
    }
    /**
     * The back key follows the same rule as the toolbar button: go back one history step if
     * possible, otherwise finish. Both cases consume the key. Other keys return false without
     * reaching the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();// 返回前一个页面
                return true;
            }else {
                finish();
                return true;
            }

        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // For example, a launch with experience=1 posts the event once on destroy. A launch
        // without the extra leaves Experience at -1 and posts nothing.
        if (Experience == 1) {
            EventBus.getDefault().post(new Event(EventKey.Experience_The_Volume));
        }
    }
}
