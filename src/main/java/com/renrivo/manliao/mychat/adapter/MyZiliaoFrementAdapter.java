/*
 * Supplies four pages to a ViewPager, with one new fragment per position: 0 AlbumFragment, 1
 * VideoFragment, 2 ZiliaoFragment and 3 ContactFragment.
 */
package com.renrivo.manliao.mychat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myFragment.AlbumFragment;
import com.renrivo.manliao.mychat.myFragment.ContactFragment;
import com.renrivo.manliao.mychat.myFragment.VideoFragment;
import com.renrivo.manliao.mychat.myFragment.ZiliaoFragment;

public class MyZiliaoFrementAdapter extends FragmentPagerAdapter {

    public MyZiliaoFrementAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Starts as null and stays null for any position outside 0 to 3.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new AlbumFragment();
                break;
            case 1:
                fragment = new VideoFragment();
                break;
            case 2:
                fragment = new ZiliaoFragment();
                break;
            case 3:
                fragment = new ContactFragment();
                break;
        }
        return fragment;

    }

    @Override
    public int getCount() {
        // The page count is the length of Config.ZhuboziliaoTitle, so that array and the four
        // cases here must stay the same size, or the extra positions get a null fragment.
        return Config.ZhuboziliaoTitle.length;
    }
}
