/*
 * Shows user barrage messages on top of a BarrageView through one shared instance, each with a
 * round avatar and a line of nickname plus text. initBarrageView sets the options with clicks
 * enabled, builds the adapter and wires item clicks to the caller's OnClickListener. Data arrives
 * afterwards through setBarrageResponList, which adds to the adapter created in initBarrageView,
 * so it must be called after initBarrageView. The inner ViewHolder reads the enclosing instance's
 * mContext when it loads avatars with Glide.
 */
package com.renrivo.manliao.mychat.util.barrageview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.BarrageRespon;
import com.renrivo.manliao.mychat.util.barrageview.adapter.AdapterListener;
import com.renrivo.manliao.mychat.util.barrageview.adapter.BarrageAdapter;
import com.renrivo.manliao.mychat.util.barrageview.ui.BarrageView;

import java.util.List;

public class SingleBarrageView {
    private static SingleBarrageView singleBarrageView;
    private BarrageAdapter<BarrageRespon> mAdapter;
    private Context mContext;

    /**
     * Lazily builds the shared instance on the first call, checks the field again inside the class
     * lock, and returns the same object afterwards.
     */
    public static SingleBarrageView getDefault() {
        if (singleBarrageView == null) {
            synchronized (SingleBarrageView.class) {
                if (singleBarrageView == null) {
                    singleBarrageView = new SingleBarrageView();
                }
            }
        }
        return singleBarrageView;
    }

    public void initBarrageView(Context context, BarrageView barrageView, List<BarrageRespon> dataList, final OnClickListener clickListener) {
        mContext = context;


        barrageView.setOptions(new BarrageView.Options()
                .setGravity(BarrageView.GRAVITY_TOP)
                .setInterval(5000)
                .setSpeed(200, 29)
                .setModel(BarrageView.MODEL_RANDOM)
                .setRepeat(1)
                .setAnimationDuration(5000)
                .setClick(true));


        //定义适配器，渲染ItemView 并返回Adapter
        mAdapter = new BarrageAdapter<BarrageRespon>(null, mContext) {
            @Override
            public BarrageViewHolder<BarrageRespon> onCreateViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }

            public int getItemLayout(BarrageRespon item) {
                return R.layout.item_barrage_normal;
            }
        };

        // Item clicks reach the caller only through this bridge. When clickListener is null, a
        // click does nothing here.
        mAdapter.setAdapterListener(new AdapterListener<BarrageRespon>() {
            @Override
            public void onItemClick(BarrageAdapter.BarrageViewHolder<BarrageRespon> viewHolder, BarrageRespon item) {
                if (null != clickListener) {
                    clickListener.onCustomItemClick(item);
                }
            }
        });

        barrageView.setAdapter(mAdapter);
    }

    /**
     * 外部接口添加弹幕数据
     */
    public void setBarrageResponList(List<BarrageRespon> dataList) {
        // mAdapter is assigned only in initBarrageView, so calling this method first would
        // dereference null.
        mAdapter.addList(dataList);
    }

    public void destroy() {
    }

    public interface OnClickListener {
        void onCustomItemClick(BarrageRespon item);
    }

    class ViewHolder extends BarrageAdapter.BarrageViewHolder<BarrageRespon> {
        private ImageView mHeadView;
        private TextView mContent;

        ViewHolder(View itemView) {
            super(itemView);
            mHeadView = itemView.findViewById(R.id.image);
            mContent = itemView.findViewById(R.id.content);
        }

        @Override
        protected void onBind(BarrageRespon item) {
            // Glide loads the avatar asynchronously and crops it to a circle before it places it
            // in mHeadView.
            Glide.with(mContext).load(item.getAvatar())
                    .apply(RequestOptions.circleCropTransform())
                    .into(mHeadView);
            // The text is the nickname, one space, then the content: nickname a with content b
            // shows as "a b".
            mContent.setText(item.getNickname() + " " + item.getContent());
        }

    }
}
