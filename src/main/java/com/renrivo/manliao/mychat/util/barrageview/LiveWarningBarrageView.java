/*
 * Shows warning messages as a scrolling barrage through one shared instance. initBarrageView does
 * all the setup in one call: it configures a BarrageView for middle placement with clicks turned
 * off, builds an adapter whose inner ViewHolder writes each item's content into one TextView, and
 * feeds that adapter a copy of the given list.
 */
package com.renrivo.manliao.mychat.util.barrageview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.bean.WarningRespon;
import com.renrivo.manliao.mychat.util.barrageview.adapter.BarrageAdapter;
import com.renrivo.manliao.mychat.util.barrageview.ui.BarrageView;

import java.util.LinkedList;
import java.util.List;

public class LiveWarningBarrageView {

    private static LiveWarningBarrageView singleBarrageView;
    private BarrageAdapter<WarningRespon> mAdapter;
    private Context mContext;

    List<WarningRespon> WarningResponList;

    /**
     * Lazily creates the shared instance, checks the field again under the class lock, and returns
     * the same object on later calls.
     */
    public static LiveWarningBarrageView getDefault() {
        if (singleBarrageView == null) {
            synchronized (LiveWarningBarrageView.class) {
                if (singleBarrageView == null) {
                    singleBarrageView = new LiveWarningBarrageView();
                }
            }
        }
        return singleBarrageView;
    }

    public void initBarrageView(Context context, BarrageView barrageView, List<WarningRespon> warningRespons, final OnClickListener clickListener) {
        mContext = context;
        WarningResponList = warningRespons;
        // size is read once, before the loop. With an empty list the loop body never runs, so the
        // modulo by zero is never reached.
        int size = WarningResponList.size();

        List<WarningRespon> repeatWarningRespon = new LinkedList<>();
        // Because i stays below size, i % size always equals i. The copy therefore holds each
        // warning once, in the original order: three items give indices 0, 1 and 2.
        for (int i = 0; i < WarningResponList.size(); i++) {
            repeatWarningRespon.add(WarningResponList.get(i % size));
        }

        barrageView.setOptions(new BarrageView.Options()
                .setGravity(BarrageView.GRAVITY_MIDDLE)
                .setInterval(5000)
                .setSpeed(10000, 29)
                .setModel(BarrageView.MODEL_RANDOM)
                .setRepeat(1)
                .setAnimationDuration(20000)
                .setClick(false));


        //定义适配器，渲染ItemView 并返回Adapter
        mAdapter = new BarrageAdapter<WarningRespon>(null, mContext) {
            @Override
            public BarrageAdapter.BarrageViewHolder<WarningRespon> onCreateViewHolder(View itemView, int viewType) {
                return new ViewHolder(itemView);
            }

            public int getItemLayout(WarningRespon item) {
                return R.layout.item_trtcwarning_layout;
            }
        };

        barrageView.setAdapter(mAdapter);
        // The copied list is added to the adapter only after the adapter has been attached to the
        // barrage view.
        mAdapter.addList(repeatWarningRespon);
    }

    public void destroy() {
    }

    public interface OnClickListener {
        void onCustomItemClick(WarningRespon item);
    }

    /**
     * This is an inner, non-static holder for item_trtcwarning_layout. It looks up warning_tv once
     * in the constructor and reuses that view in every onBind.
     */
    class ViewHolder extends BarrageAdapter.BarrageViewHolder<WarningRespon> {
        private TextView mContent;

        ViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.warning_tv);
        }

        @Override
        protected void onBind(WarningRespon item) {
            mContent.setText(item.getContent());
        }

    }


}
