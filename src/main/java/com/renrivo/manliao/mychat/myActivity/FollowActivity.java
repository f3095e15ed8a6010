/*
 * Shows the follow and fan lists as ViewPager pages under a TabLayout, with the toolbar title
 * following the selected tab and the toolbar image closing the screen.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.adapter.FollowFragmentAdapter;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.FollowPresenter;

public class FollowActivity extends BaseActivity<FollowPresenter> {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @Override
    public void initView() {
        // Keeps up to 4 pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewpager.setOffscreenPageLimit(4);
        FollowFragmentAdapter adapter = new FollowFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);

        // setupWithViewPager makes one tab per adapter page; Config.FollowTitle must not be longer
        // than that, because getTabAt returns null past the last tab.
        tablayout.setupWithViewPager(viewpager);
        for (int i = 0; i < Config.FollowTitle.length; i++) {
            tablayout.getTabAt(i).setText(Config.FollowTitle[i]);
        }

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 sets "我的关注", any other position "我的粉丝"; the title changes only on
                // selection, not when the screen first opens.
                if (tab.getPosition() ==0) {
                    title.setText("我的关注");
                } else {
                    title.setText("我的粉丝");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        // A click for which AntiShake.check returns true is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }

    }


    @Override
    public int initLayout() {
        return R.layout.activity_follow;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
