/*
 * Supplies the two pages of a follow screen to a ViewPager. Position 0 creates a new
 * MyfollowFragment and position 1 creates a new MyfansFragment.
 */
package com.renrivo.manliao.mychat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myFragment.MyfansFragment;
import com.renrivo.manliao.mychat.myFragment.MyfollowFragment;

public class FollowFragmentAdapter extends FragmentPagerAdapter {

    public FollowFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MyfollowFragment();
                break;
            case 1:
                fragment = new MyfansFragment();
                break;
        }
        return fragment;

    }

    @Override
    public int getCount() {
        // The page count comes from Config.FollowTitle, so that array must not exceed two entries,
        // or getItem returns null for the extra positions.
        return Config.FollowTitle.length;
    }
}
