package com.renrivo.manliao.mychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;

import java.util.List;

/**
 * Endless strip of host avatars (URLs) for the random matching screen: the few entries repeat
 * without end, like AutoPollVipDiversionsAdapter does with its texts.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context mContext;
    private final List<String> mData;
    private final RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.conversation_girl)
            .fallback(R.drawable.conversation_girl)
            .error(R.drawable.conversation_girl)
            .circleCrop();

    public AutoPollAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.autopoll_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.autopoll_image);
        Glide.with(mContext).load(mData.get(position % mData.size())).apply(options).into(image);
    }

    @Override
    public int getItemCount() {
        // Nearly endless, so the strip keeps scrolling through the same avatars; empty shows none.
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
