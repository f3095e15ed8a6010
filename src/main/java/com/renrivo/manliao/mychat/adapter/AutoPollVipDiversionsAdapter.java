/*
 * Shows a list of strings in an endlessly scrolling RecyclerView. The adapter reports
 * Integer.MAX_VALUE items and binds each position modulo the list size, so the rows repeat the
 * strings in order.
 */
package com.renrivo.manliao.mychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;

import java.util.List;

public class AutoPollVipDiversionsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context mContext;
    private final List<String> mData;

    public AutoPollVipDiversionsAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_diversions_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With 3 strings, position 7 shows index 1. The list must hold at least one string, since
        // position % 0 throws.
        holder.setText(R.id.diversions_tv, mData.get(position % mData.size()));
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

}
