/*
 * Callback that passes the clicked view holder and its item.
 */
package com.renrivo.manliao.mychat.util.barrageview.adapter;

public interface AdapterListener<T> {
    void onItemClick(BarrageAdapter.BarrageViewHolder<T> viewHolder, T item);
}
