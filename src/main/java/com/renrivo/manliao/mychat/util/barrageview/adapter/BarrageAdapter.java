package com.renrivo.manliao.mychat.util.barrageview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrivo.manliao.mychat.util.barrageview.ui.BarrageView;

import java.util.List;

/**
 * Feeds a BarrageView: makes each item's view from the layout of getItemLayout(item) with the
 * holder of onCreateViewHolder, and hands the view the items as they arrive.
 */
public abstract class BarrageAdapter<T> {
    private AdapterListener<T> adapterListener;
    protected Context mContext;
    private BarrageView barrageView;

    public BarrageAdapter(AdapterListener<T> adapterListener, Context context) {
        this.adapterListener = adapterListener;
        this.mContext = context;
    }

    public abstract BarrageViewHolder<T> onCreateViewHolder(View itemView, int viewType);

    /** The layout of one item; it also serves as the item's view type. */
    public abstract int getItemLayout(T item);

    public void setAdapterListener(AdapterListener<T> adapterListener) {
        this.adapterListener = adapterListener;
    }

    /** Called by BarrageView.setAdapter. */
    public void attach(BarrageView view) {
        barrageView = view;
    }

    /** Adds items to the end; the view shows them in turn. */
    public void addList(List<T> list) {
        if (list == null || list.isEmpty()) return;
        if (barrageView != null) barrageView.onItemsAdded(list);
    }

    /** Makes the view of item under parent, bound through its holder; a tap reaches the listener when clickable. */
    public View createItemView(ViewGroup parent, final T item, boolean clickable) {
        int layout = getItemLayout(item);
        View itemView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        final BarrageViewHolder<T> holder = onCreateViewHolder(itemView, layout);
        holder.onBind(item);
        if (clickable) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) adapterListener.onItemClick(holder, item);
                }
            });
        }
        return itemView;
    }

    /** Holds the views of one barrage item. */
    public abstract static class BarrageViewHolder<T> {
        public final View itemView;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        protected abstract void onBind(T item);
    }
}
