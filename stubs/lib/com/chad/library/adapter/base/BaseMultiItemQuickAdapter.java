// Stand-in for the BRVAH adapter library (not served here): the members this app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();
    private int defaultLayout;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /** Layout for item types that have no layout of their own. */
    protected void setDefaultViewTypeLayout(int layoutResId) {
        defaultLayout = layoutResId;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = mData.get(position);
        return item == null ? Integer.MIN_VALUE : item.getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType, defaultLayout);
    }
}
