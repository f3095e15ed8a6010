/*
 * Builds the ranking screen. BaseActivity.onCreate sets activity_richlist, then initView sets the
 * title, makes the toolbar image close the screen and puts one ToUpListFragment into the
 * container. init and initData are left empty because the fragment loads its own data.
 */
package com.renrivo.manliao.mychat.RichList;

import android.os.Bundle;
import android.widget.TextView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;

/**
 * The ranking page opened from the home tab: a title bar over ToUpListFragment.
 */
public class RichListActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_richlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText("排行榜");
        findViewById(R.id.toolbar_image).setOnClickListener(v -> finish());
        // When the activity is recreated, the fragment manager restores the fragment by itself, so
        // adding only when the container is empty keeps a single copy. commitNow attaches it
        // before initView returns.
        if (getSupportFragmentManager().findFragmentById(R.id.richlist_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.richlist_container, new ToUpListFragment())
                    .commitNow();
        }
    }

    @Override
    public void initData() {
    }
}
