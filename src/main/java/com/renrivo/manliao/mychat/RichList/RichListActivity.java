package com.renrivo.manliao.mychat.RichList;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;

/**
 * The ranking page opened from the home tab: a title bar over ToUpListFragment.
 */
public class RichListActivity extends BaseActivity<RichListFragmentPresenter> {

    @BindView(R.id.title_tv)
    TextView title_tv;

    @Override
    public int initLayout() {
        return R.layout.activity_richlist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        title_tv.setText("排行榜");
        if (getSupportFragmentManager().findFragmentById(R.id.richlist_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.richlist_container, new ToUpListFragment())
                    .commitNow();
        }
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        if (AntiShake.check(view.getId())) return;
        if (view.getId() == R.id.toolbar_image) finish();
    }
}
