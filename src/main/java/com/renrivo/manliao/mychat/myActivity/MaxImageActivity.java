/*
 * Shows a list of photo URLs full-screen in a ViewPager, opens on the requested page and keeps an
 * "n/total" counter in step with the pager. initView fills urls once from the intent extras. The
 * pager adapter, the page-change listener and showIndex all read that same list, so it must be
 * filled before the adapter is set. Tapping a photo or the toolbar image closes the screen.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ZhuboziliaoRespone;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photos, paged sideways, opened at the tapped one. Extras: "respone1" (a
 * ZhuboziliaoRespone), "index" and "check": 0 pages through all of getNew_photos() (a VIP user),
 * 1 through getPhotos() (the photos anyone may see, or a chat image).
 */
public class MaxImageActivity extends BaseActivity {
    /** The photo URLs shown, in order. */
    final List<String> urls = new ArrayList<>();
    private TextView indexText;

    @Override
    public int initLayout() {
        return R.layout.activity_max_image;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // index defaults to 0, the first photo. check defaults to 1, so when the extra is missing
        // the pager shows getPhotos().
        int index = getIntent().getIntExtra("index", 0);
        int check = getIntent().getIntExtra("check", 1);
        ZhuboziliaoRespone respone = (ZhuboziliaoRespone) getIntent().getSerializableExtra("respone1");
        if (respone != null) {
            // With check 0 only getNew_photos() is read; with any other value only getPhotos() is
            // read. A null response or a null list leaves urls empty, and the pager then has no
            // pages.
            if (check == 0 && respone.getNew_photos() != null) {
                for (ZhuboziliaoRespone.newAuth photo : respone.getNew_photos()) urls.add(photo.getUrl());
            } else if (check != 0 && respone.getPhotos() != null) {
                urls.addAll(respone.getPhotos());
            }
        }
        indexText = findViewById(R.id.index_text);
        findViewById(R.id.toolbar_image).setOnClickListener(v -> finish());
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                Glide.with(MaxImageActivity.this).load(urls.get(position)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range index is ignored, e.g. 5 with 3 photos, and the pager stays on page 0.
        // Passing false skips the scroll animation.
        if (index >= 0 && index < urls.size()) viewpager.setCurrentItem(index, false);
        // Called directly so the counter has a first value even when the pager stays on page 0.
        showIndex(viewpager.getCurrentItem());
    }

    private void showIndex(int position) {
        // position is zero-based, so page 0 of 3 reads "1/3". With no photos the text is blank
        // rather than "1/0".
        indexText.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
