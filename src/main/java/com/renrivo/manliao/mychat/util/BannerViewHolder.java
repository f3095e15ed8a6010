/*
 * Turns each banner entry into one page: createView inflates the banner_item layout and keeps its
 * image view in a field, and onBind then loads the entry's picture into that view with Glide, so
 * createView must run before onBind on the same holder.
 */
package com.renrivo.manliao.mychat.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.FriendsRespone;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * One page of the home banner: the picture of a banner entry (p_image), loaded with Glide.
 */
public class BannerViewHolder implements MZViewHolder<FriendsRespone.Picture> {
    private ImageView image;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        image = view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, FriendsRespone.Picture data) {
        // The same placeholder shows while loading, when the picture address is null and when
        // loading fails, and the picture is center-cropped to fill the view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.home_banner_placeholder)
                .fallback(R.drawable.home_banner_placeholder)
                .error(R.drawable.home_banner_placeholder)
                .centerCrop();
        Glide.with(context).load(data.getP_image()).apply(options).into(image);
    }
}
