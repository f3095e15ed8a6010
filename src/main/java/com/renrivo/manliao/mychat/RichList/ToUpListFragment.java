/*
 * Shows a ranked list of users and lets three buttons switch which ranking is loaded. Each button
 * sets the tag field, highlights itself through checkBt and calls GetRichList, which signs a
 * parameter map and hands it to the presenter. The presenter answers through SuccessList, which
 * replaces the adapter data, or through Fail, which shows a toast. initView loads the first
 * ranking at once, but SuccessList uses the adapter that only initData creates, so initData must
 * have run before a result arrives.
 */
package com.renrivo.manliao.mychat.RichList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToUpListFragment extends BaseFragment<RichListFragmentPresenter> implements RichListFragmentView {

    /**
     * Sent unchanged as the "type" parameter of every request; only tag changes between buttons.
     */
    private String types = "1";
    /**
     * Ranking value of the selected button: 1, 4 or 2 for the first, second and third button. It
     * starts at 1 to match the checkBt(1) call in initView.
     */
    private int tag = 1;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.richone_bt)
    Button richone_bt;
    @BindView(R.id.richtwo_bt)
    Button richtwo_bt;
    @BindView(R.id.richthree_bt)
    Button richthree_bt;

    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Set in onAttach and used for the layout manager, Glide and the device values put into each
     * request.
     */
    private Context mcontext;
    private List<RichListRespone> richListRespones;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public void initView() {
        mPresenter = new RichListFragmentPresenter(this);
        // Highlights the first button so the display agrees with the initial tag of 1 before that
        // list is fetched.
        checkBt(1);
        GetRichList(tag);
    }

    @Override
    public void initData() {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(mcontext));
        recycler.setNestedScrollingEnabled(false);
        // The signature key is taken once here, so every row loaded through this adapter shares
        // one key, and only a new call to initData gives a fresh one.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.conversation_boy)
                .fallback(R.drawable.conversation_boy)
                .error(R.drawable.conversation_boy)
                .signature(new ObjectKey(System.currentTimeMillis()));//不缓存
        baseQuickAdapter = new BaseQuickAdapter<RichListRespone, BaseViewHolder>(R.layout.rich_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, RichListRespone item) {
                ImageView icon_im = helper.itemView.findViewById(R.id.icon_im);
                TextView rich_num_tv = helper.itemView.findViewById(R.id.rich_num_tv);
                CircleImageView image = helper.itemView.findViewById(R.id.image);
                TextView name = helper.itemView.findViewById(R.id.name);
                TextView level = helper.itemView.findViewById(R.id.level);
                TextView vip = helper.itemView.findViewById(R.id.vip);
                TextView rich_id_tv = helper.itemView.findViewById(R.id.rich_id_tv);
                TextView state_text = helper.itemView.findViewById(R.id.state_text);
                // The adapter position is zero-based, so index is the 1-based rank. Ranks 1 to 3
                // show a medal image and hide the number. Later ranks show the number padded to
                // two digits, so rank 5 shows "05" and rank 12 shows "12".
                int index = helper.getAdapterPosition() + 1;
                if (index < 4) {
                    rich_num_tv.setVisibility(View.GONE);
                    icon_im.setVisibility(View.VISIBLE);
                    if (index == 1) {
                        icon_im.setBackground(getResources().getDrawable(R.drawable.miyou_1_rich_icon_one));
                    } else if (index == 2) {
                        icon_im.setBackground(getResources().getDrawable(R.drawable.miyou_1_rich_icon_two));
                    } else if (index == 3) {
                        icon_im.setBackground(getResources().getDrawable(R.drawable.miyou_1_rich_icon_three));
                    }
                } else {
                    rich_num_tv.setVisibility(View.VISIBLE);
                    icon_im.setVisibility(View.GONE);
                    if (index >= 10) {
                        rich_num_tv.setText(index + "");
                    } else {
                        rich_num_tv.setText("0" + index);
                    }
                }

                Glide.with(mcontext).load(item.getAvatar()).apply(options).into(image);
                name.setText(item.getNickname());
                // Level types 1 to 3 each pick their own badge; type 4 and any other value fall
                // back to the same fourth badge.
                if (item.getLevel().getType() == 1) {
                    level.setBackgroundResource(R.mipmap.yhdj1);
                } else if (item.getLevel().getType() == 2) {
                    level.setBackgroundResource(R.mipmap.yhdj2);
                } else if (item.getLevel().getType() == 3) {
                    level.setBackgroundResource(R.mipmap.yhdj3);
                } else if (item.getLevel().getType() == 4) {
                    level.setBackgroundResource(R.mipmap.yhdj4);
                } else {
                    level.setBackgroundResource(R.mipmap.yhdj4);
                }
                level.setText(String.valueOf(item.getLevel().getLv()));
                // Only a vip value of exactly 1 shows the VIP tag; any other value hides it.
                if (item.getVip() == 1) {
                    vip.setVisibility(View.VISIBLE);
                } else {
                    vip.setVisibility(View.GONE);
                }
                rich_id_tv.setText("ID:" + item.getUid());
                // Only the exact string "online" counts as online; any other state is shown as
                // offline, with the offline colour.
                if (item.getState().equals("online")) {
                    state_text.setTextColor(getResources().getColor(R.color.online));
                    state_text.setText("在线");
                } else {
                    state_text.setTextColor(getResources().getColor(R.color.offline));
                    state_text.setText("离线");
                }
            }
        };
        recycler.setAdapter(baseQuickAdapter);

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_touplist_layout;
    }

    /**
     * The three buttons share one handler. The button position passed to checkBt is not the tag
     * that is sent: the second button requests tag 4 and the third requests tag 2.
     */
    @OnClick({R.id.richone_bt, R.id.richtwo_bt, R.id.richthree_bt})
    protected void onViewClick(View v) {
        // When AntiShake.check reports true for this view id, the click is dropped and neither the
        // tag nor the highlight changes.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.richone_bt:
                tag = 1;
                checkBt(1);
                GetRichList(tag);
                break;
            case R.id.richtwo_bt:
                tag = 4;
                checkBt(2);
                GetRichList(tag);
                break;
            case R.id.richthree_bt:
                tag = 2;
                checkBt(3);
                GetRichList(tag);
                break;
        }

    }

    /**
     * Takes a button position from 1 to 3. That button gets the on background with white text, and
     * the other two are reset to the off background with dark text. Any other value leaves all
     * three buttons unchanged.
     */
    private void checkBt(int type) {
        if (type == 1) {
            richone_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.white));
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.color_33333));
        } else if (type == 2) {
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.white));
            richone_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.color_33333));
        } else if (type == 3) {
            richthree_bt.setBackgroundResource(R.drawable.rich_bt_on_selector);
            richthree_bt.setTextColor(getResources().getColor(R.color.white));
            richtwo_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richtwo_bt.setTextColor(getResources().getColor(R.color.color_33333));
            richone_bt.setBackgroundResource(R.drawable.rich_bt_off_selector);
            richone_bt.setTextColor(getResources().getColor(R.color.color_33333));
        }
    }

    /**
     * The parameter shadows the tag field, so callers must pass the value to request; every caller
     * passes the field after updating it.
     */
    private void GetRichList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("type", types);
        map.put("tag", String.valueOf(tag));
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version", Utils.getVersionName(mcontext));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // The sign is computed from the entries put so far, so yysign, pub_key and android_id are
        // not covered by it. An entry added above this line changes the sign; one added below does
        // not.
        String sign = MD5utils.getSign(map);
        map.put("yysign", sign);
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.GetRichList(map);
    }

    @Override
    public void SuccessList(List<RichListRespone> list) {
        // A null or empty result empties the list, so no rows of the tab shown before stay.
        if (list != null && list.size() != 0) {
            baseQuickAdapter.setNewData(list);
        } else {
            baseQuickAdapter.setNewData(null);
        }
        richListRespones = baseQuickAdapter.getData();
    }

    /**
     * Shows the presenter's message as a short toast and leaves the current list as it is.
     */
    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }
}
