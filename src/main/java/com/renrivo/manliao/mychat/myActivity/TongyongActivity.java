/*
 * Settings-style screen that shows the app version and the current cache size. It has a row that
 * clears the cache and a toolbar image that closes the screen. The size label is refreshed on
 * every resume and again right after clearing, and clicks reach onViewClick through the view
 * binding.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.TongyongPresenter;
import com.renrivo.manliao.mychat.util.CleanMessageUtil;
import com.renrivo.manliao.mychat.util.Utils;

public class TongyongActivity extends BaseActivity<TongyongPresenter> {

    @BindView(R.id.setting_activity_tv_clear_cache)
    TextView setting_activity_tv_clear_cache;

    @BindView(R.id.banbentext)
    TextView banbentext;

    @Override
    public int initLayout() {
        return R.layout.activity_tongyong;
    }
    @Override
    public void init(Bundle savedInstanceState) {


    }
    @Override
    public void initView() {
        // The label is the letter V followed by the version name; for example, a version name of
        // 1.2.0 shows as V1.2.0.
        banbentext.setText ( "V"+ Utils.getVersionName(this) );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on the main thread, so runOnUiThread runs this at once. If measuring the
        // cache fails, the error is printed and the label keeps its old text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    setting_activity_tv_clear_cache.setText(CleanMessageUtil.getTotalCacheSize(TongyongActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData() {

    }
    @OnClick({R.id.toolbar_image, R.id.setting_activity_rl_clear_cache})
    protected void onViewClick(View view) {
        // When AntiShake.check returns true for this id, the click is dropped before any action.
        if (AntiShake.check(view.getId()))        return;
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.setting_activity_rl_clear_cache:
                //清理缓存
                CleanMessageUtil.clearAllCache(TongyongActivity.this);
                // The size is measured again after clearing so the label shows what remains. An
                // error here keeps the previous text.
                try {
                    setting_activity_tv_clear_cache.setText(CleanMessageUtil.getTotalCacheSize(TongyongActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


}
