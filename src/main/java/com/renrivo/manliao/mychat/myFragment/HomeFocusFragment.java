/*
 * Hosts a ViewPager of pages from FollowFragmentAdapter, linked to a TabLayout whose tab captions
 * come from Config.FollowTitle.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.adapter.FollowFragmentAdapter;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;

public class HomeFocusFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public int initLayout() {
        return R.layout.fragment_homefocus_layout;
    }

    @Override
    public void initView() {
        // 创建ViewPager的适配器
        viewpager.setOffscreenPageLimit(4);
        // With the offscreen limit of 4, up to four pages on each side stay alive. The child
        // fragment manager ties the pages to this fragment.
        viewpager.setAdapter(new FollowFragmentAdapter(getChildFragmentManager()));
        // tablayout绑定viewpager
        tablayout.setupWithViewPager(viewpager);
        // Captions are set after setupWithViewPager because that call creates the tabs.
        // Config.FollowTitle must have no more entries than the adapter has pages, since getTabAt
        // returns null past the last tab.
        for (int i = 0; i < Config.FollowTitle.length; i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setText(Config.FollowTitle[i]);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

}
