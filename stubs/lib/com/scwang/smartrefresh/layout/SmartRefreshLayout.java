// Stand-in for the SmartRefreshLayout library (not served here): the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child. Pulling down when the content is at its top refreshes; pulling up
 * when it is at its end, or scrolling it to its end, loads more. The header sits above the
 * content and the footer below it; both slide into view while active.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean wasAtEnd;
    /** Offset of the content: above 0 shows the header, below 0 shows the footer. */
    private int spinner;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            if (!refreshing) return;
            refreshing = false;
            header.onStateChanged(false);
            // The header closes and the content snaps back in one step; the library first lets the
            // header show its finished state and then animates the content back.
            spinner = 0;
            requestLayout();
        }
    };

    private final Runnable endLoadMore = new Runnable() {
        @Override
        public void run() {
            if (!loading) return;
            loading = false;
            footer.onStateChanged(false);
            spinner = 0;
            requestLayout();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = scrollTarget();
            boolean atEnd = target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1);
            if (atEnd && !wasAtEnd) autoLoadMore();
            wasAtEnd = atEnd;
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The layout's child is the content; the header and footer come from the default creators. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken as the content, and the header and footer are always added
        // in code; the library also accepts header and footer views declared as children in XML.
        content = getChildAt(0);
        header = sHeaderCreator != null
                ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer = sFooterCreator != null
                ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyColors();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        handler.removeCallbacks(endRefresh);
        handler.removeCallbacks(endLoadMore);
        super.onDetachedFromWindow();
    }

    private void applyColors() {
        if (primaryColors == null) return;
        if (header != null) header.setPrimaryColors(primaryColors);
        if (footer != null) footer.setPrimaryColors(primaryColors);
    }

    /** The view whose scroll position decides whether a pull may start: the first scrollable one. */
    private View scrollTarget() {
        if (content == null) return null;
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        primaryColors = colors;
        applyColors();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.removeCallbacks(endRefresh);
        handler.postDelayed(endRefresh, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.removeCallbacks(endLoadMore);
        handler.postDelayed(endLoadMore, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) return false;
        handler.removeCallbacks(endRefresh);
        refreshing = true;
        header.onStateChanged(true);
        // The header jumps fully open and onRefresh runs before this method returns; the library's
        // autoRefresh animates the header open first and calls onRefresh once it is shown.
        spinner = header.getView().getMeasuredHeight();
        requestLayout();
        refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || loadMoreListener == null) return false;
        handler.removeCallbacks(endLoadMore);
        loading = true;
        footer.onStateChanged(true);
        spinner = -footer.getView().getMeasuredHeight();
        requestLayout();
        loadMoreListener.onLoadMore(this);
        return true;
    }

    // ---- gesture ----

    /** Decides from the distance moved whether a pull starts; true while one is under way. */
    private boolean startDrag(float dy) {
        if (dragDirection != 0) return true;
        if (refreshing || loading || Math.abs(dy) < touchSlop) return false;
        View target = scrollTarget();
        if (dy > 0 && refreshListener != null && (target == null || !target.canScrollVertically(-1))) {
            dragDirection = 1;
        } else if (dy < 0 && loadMoreListener != null && (target == null || !target.canScrollVertically(1))) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the Y of the first pointer is followed, and other pointers going down or up fall to
        // the default case; the library tracks pointers as they come and go during a pull.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (startDrag(dy)) {
                    if (dragDirection > 0) {
                        int max = 2 * header.getView().getMeasuredHeight();
                        // The offset is half the finger's travel, cut off sharply at twice the
                        // header height; the library damps the pull so the offset eases toward its
                        // limit rather than stopping dead.
                        spinner = (int) Math.max(0, Math.min(max, dy / 2));
                    } else {
                        int max = 2 * footer.getView().getMeasuredHeight();
                        spinner = (int) Math.min(0, Math.max(-max, dy / 2));
                    }
                    requestLayout();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int direction = dragDirection;
                dragDirection = 0;
                if (up && direction > 0 && spinner >= header.getView().getMeasuredHeight()) {
                    autoRefresh();
                } else if (up && direction < 0 && -spinner >= footer.getView().getMeasuredHeight()) {
                    autoLoadMore();
                } else if (!refreshing && !loading) {
                    spinner = 0;
                    requestLayout();
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = child.getMeasuredWidth();
                contentHeight = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, spinner, content.getMeasuredWidth(), spinner + content.getMeasuredHeight());
        }
        if (header != null) {
            View h = header.getView();
            h.layout(0, spinner - h.getMeasuredHeight(), width, spinner);
        }
        if (footer != null) {
            View f = footer.getView();
            f.layout(0, height + spinner, width, height + spinner + f.getMeasuredHeight());
        }
    }
}
