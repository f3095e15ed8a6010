// Stand-in for the MZBannerView library (not served here): the members this app calls.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager of pages built by MZViewHolders, turning to the next page every few seconds. */
public class MZBannerView<T> extends FrameLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final int DELAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener pageClickListener;
    private boolean running;

    /**
     * After the last page the pager jumps back to the first with an animated scroll, rather than
     * looping endlessly over a large virtual page count as the library does.
     */
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (!running || count < 2) return;
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    /**
     * The XML attributes are not read, and this stub has neither the library's indicator dots nor
     * its pause while the banner is touched.
     */
    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Test hook: the pager that shows the pages. */
    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Test hook: the pages last given to setPages. */
    public List<T> getPages() {
        return pages;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    /** Shows one page per item; each page view comes from a holder made by the creator. */
    public void setPages(List<T> data, MZHolderCreator holderCreator) {
        pages = data == null ? new ArrayList<T>() : data;
        creator = holderCreator;
        viewPager.setAdapter(new BannerAdapter());
    }

    /** Starts turning the pages (only when there are two or more). */
    public void start() {
        running = true;
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, DELAY_MILLIS);
    }

    /** Stops turning the pages. */
    public void pause() {
        running = false;
        handler.removeCallbacks(advance);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) pageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
