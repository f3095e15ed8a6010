/*
 * Supplies the home screen's pages to a ViewPager, creating a new HomeFragment at position 0 and a
 * new HomeFocusFragment at position 1.
 */
package com.renrivo.manliao.mychat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.myFragment.HomeFocusFragment;
import com.renrivo.manliao.mychat.myFragment.HomeFragment;

public class ShouyeFragmentAdapter extends FragmentPagerAdapter {

    public ShouyeFragmentAdapter(FragmentManager fm) { super(fm);}

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new HomeFocusFragment();
                break;
        }
        return fragment;

    }

    @Override
    public int getCount() {
        // The count is the length of Config.SHouyeTitle, so that array must not exceed two
        // entries, since getItem returns null for any position beyond 1.
        return Config.SHouyeTitle.length;
    }
}
