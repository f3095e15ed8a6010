/*
 * Shows a two-column grid of video items in two tabs, free (type 1) and members-only (type 2). The
 * items come from DiscoverFragmentPresenter, which answers through SuccessList or Fail.
 * GetUserVideo builds a signed request for the current type. SuccessList caches the whole result
 * in Config.discoverRespones and shows its first 20 items, and loadMoreData later appends further
 * slices of that cached list without a new request. The adapter therefore holds a leading slice of
 * Config.discoverRespones. Members-only thumbnails are blurred, and opening one requires
 * Config.vip == 1; otherwise a VIP prompt dialog appears.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.bean.DiscoverRespone;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.DiscoverFragmentPresenter;
import com.renrivo.manliao.mychat.util.GridSpacingItemDecoration;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.vidospage.VideoPageActivity;
import com.renrivo.manliao.mychat.view.DiscoverFragmentView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class DiscoverFragment extends BaseFragment<DiscoverFragmentPresenter> implements DiscoverFragmentView {

    @BindView(R.id.freevideo_layout)
    LinearLayout freevideo_layout;
    @BindView(R.id.membervideo_layout)
    LinearLayout membervideo_layout;
    /**
     * Selected tab: 1 for free videos, 2 for members-only. convert reads this field on every bind.
     * After a tab switch, any item rebound before the new list arrives already uses the new tab's
     * blur and VIP rule.
     */
    private int type = 1;
    @BindView(R.id.freevideo_click_im)
    ImageView freevideo_click_im;
    @BindView(R.id.membervideo_click_im)
    ImageView membervideo_click_im;

    @BindView(R.id.discover_nest)
    NestedScrollView discover_nest;
    /**
     * Written only by getPositionAndOffset, with the top child's pixel offset and adapter
     * position.
     */
    private int last_offset;
    private int last_position;

    @BindView(R.id.discover_re)
    RecyclerView discover_re;
    private BaseQuickAdapter baseQuickAdapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Incremented on load-more and reset to 1 on refresh or tab switch; the request map built in
     * GetUserVideo carries no page entry.
     */
    private int page = 1;
    /**
     * Slice size for local paging: SuccessList shows at most this many items, and each
     * loadMoreData call appends at most this many more.
     */
    private int countDataSize = 20;
    /**
     * Host context captured in onAttach; initView uses it for the layout manager and Glide, and
     * GetUserVideo uses it for the device fields.
     */
    private Context mcontext;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_discover_layout;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mcontext =context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Config.MSG_EASYFLOAT is a shared static flag: 0 while this fragment is resumed, set back
        // to 1 in onPause.
        Config.MSG_EASYFLOAT = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        Config.MSG_EASYFLOAT = 1;
    }

    @Override
    public void initView() {
        // The presenter is created here, so GetUserVideo must not run before initView.
        mPresenter = new DiscoverFragmentPresenter(this);
        ImmersionBar.with(this).keyboardEnable(false).navigationBarColor(R.color.white).statusBarView(R.id.view).init();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh asks the server again for the current tab; SuccessList then
                // replaces the adapter data and the cache.
                page=1;
                GetUserVideo(type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more makes no server call: loadMoreData takes the next items from the list
                // cached by the last SuccessList.
                page = page +1;
                loadMoreData();
            }
        });
        discover_re.setLayoutManager(new GridLayoutManager(mcontext, 2));
        discover_re.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));
        // The same drawable covers loading, a null URL and failure. The ObjectKey is built from
        // the clock once per initView, so avatar requests get a cache key that differs from
        // earlier views, and their cached avatars are not reused.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.conversation_girl)
                .fallback(R.drawable.conversation_girl)
                .error(R.drawable.conversation_girl)
                .signature(new ObjectKey(System.currentTimeMillis()));
        baseQuickAdapter = new BaseQuickAdapter<DiscoverRespone, BaseViewHolder>(R.layout.discover_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, DiscoverRespone item) {
                CircleImageView item_circleimage = helper.itemView.findViewById(R.id.head_image);
                TextView item_name = helper.itemView.findViewById(R.id.head_name);
                ImageView item_thumbsup_im = helper.itemView.findViewById(R.id.item_thumbsup_im);
                TextView item_thumbsup_num = helper.itemView.findViewById(R.id.item_thumbsup_num);
                ImageView item_image = helper.itemView.findViewById(R.id.image);

                Glide.with(mcontext).load(item.getAvatar()).apply(options).into(item_circleimage);
                // Members-only thumbnails are blurred with BlurTransformation(15, 4), and both
                // branches first show a half-size thumbnail through thumbnail(0.5f).
                if (type ==2){
                    Glide.with(mcontext).setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.color.white).placeholder(R.color.white))
                            .load(item.getUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4))).thumbnail(0.5f).into(item_image);
                }else {
                    Glide.with(mcontext).setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.color.white).placeholder(R.color.white)).load(item.getUrl()).thumbnail(0.5f).into(item_image);
                }
                item_name.setText(""+item.getNickname());
                item_thumbsup_num.setText(""+item.getLike_num());
                // Is_like of 1 shows the highlighted thumb and red count; any other value shows
                // the plain icon and grey count.
                if (item.getIs_like() ==1){
                    item_thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_click_icon);
                    item_thumbsup_num.setTextColor(getResources().getColor(R.color.color_FF7575));
                }else {
                    item_thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_icon);
                    item_thumbsup_num.setTextColor(getResources().getColor(R.color.color_B0B0B0));
                }
                item_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores the tap when AntiShake.check returns true for this view id.
                        if(AntiShake.check(v.getId())) {
                            return;
                        }
                        // Members-only items open the player only when Config.vip is 1; otherwise
                        // the VIP dialog opens over this fragment's activity.
                        if (type==2) {
                            if (Config.vip ==1){
                                Intent intent = new Intent(mcontext,VideoPageActivity.class);
                                // The adapter position read at tap time equals the item's index in
                                // Config.discoverRespones, because the adapter data is a leading
                                // slice of that list.
                                intent.putExtra("position",helper.getAdapterPosition());
                                startActivity(intent);
                            }else {
                                setDiaologVip(getActivity(),"只有VIP用户才能观看该视频哦");
                            }
                        } else {
                            Intent intent = new Intent(mcontext,VideoPageActivity.class);
                            intent.putExtra("position",helper.getAdapterPosition());
                            startActivity(intent);
                        }
                    }
                });

            }
        };
        discover_re.setAdapter(baseQuickAdapter);


    }

    /**
     * Both tabs run the same steps in order: reset page, store the type, restyle the tabs, request
     * the list, and scroll back to the top. The previous tab's items stay visible until
     * SuccessList replaces them, and they remain if the new list is empty.
     */
    @OnClick({R.id.freevideo_layout,R.id.membervideo_layout})
    protected void onViewClick(View view) {
        if(AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()){
            case R.id.freevideo_layout:
                page=1;
                type =1;
                clickFlag(type);
                GetUserVideo(type);
                scrollToPosition();
                break;
            case R.id.membervideo_layout:
                page=1;
                type =2;
                clickFlag(type);
                GetUserVideo(type);
                scrollToPosition();
                break;
                default:
                    break;
        }
    }

    /**
     * Initial load for the default free tab.
     */
    @Override
    public void initData() {
        clickFlag(type);
        GetUserVideo(type);
    }

    /**
     * The selected tab gets discover_stroke_white_dark_shape and a visible indicator image. The
     * other tab gets shape_discover_stroke_white_dark and an INVISIBLE indicator, which keeps its
     * layout space. Any type other than 1 selects the members tab.
     */
    private void clickFlag(int type){
        if (type ==1){
            freevideo_layout.setBackground(getResources().getDrawable(R.drawable.discover_stroke_white_dark_shape));
            membervideo_layout.setBackground(getResources().getDrawable(R.drawable.shape_discover_stroke_white_dark));
            freevideo_click_im.setVisibility(View.VISIBLE);
            membervideo_click_im.setVisibility(View.INVISIBLE);

        }else {
            membervideo_layout.setBackground(getResources().getDrawable(R.drawable.discover_stroke_white_dark_shape));
            freevideo_layout.setBackground(getResources().getDrawable(R.drawable.shape_discover_stroke_white_dark));
            freevideo_click_im.setVisibility(View.INVISIBLE);
            membervideo_click_im.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the outer NestedScrollView to its top; the RecyclerView's own scroll is not touched,
     * and the layout-manager check only gates the call.
     */
    private void scrollToPosition(){
        if (discover_re.getLayoutManager()!=null){
            discover_nest.scrollTo(0,0);
        }
    }
    /**
     * The cast succeeds because GridLayoutManager extends LinearLayoutManager. With no attached
     * child, last_offset and last_position keep their previous values.
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager)discover_re.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            last_offset = topView.getTop();
            last_position = layoutManager.getPosition(topView);
        }
    }


    /**
     * Builds the request for the given type and hands it to the presenter, whose answer comes back
     * in SuccessList or Fail.
     */
    private void GetUserVideo(int type){
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", String.valueOf(type));
        map.put("identifier", Utils.getPackageName(mcontext));
        map.put("app_version",Utils.getVersionName(mcontext) );
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(mcontext));
        map.put("yytime", Utils.getTime());
        // getSign receives the seven entries present at this point, uid through yytime, so pub_key
        // and android_id, added afterwards, are outside the signature. Moving any put across this
        // line changes what is signed.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(mcontext));
        mPresenter.GetUserVideo(map);
    }

    /**
     * finishRefresh and finishLoadMore both end after a 2000 ms delay, whichever gesture started
     * the request.
     */
    @Override
    public void SuccessList(List<DiscoverRespone> data) {
        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);
        // A null or empty result changes nothing, so the previous items and the cache stay as they
        // were.
        if (data!=null && data.size()!=0){
            // The full list is cached here so that loadMoreData can slice it later.
            Config.discoverRespones = data;
            List<DiscoverRespone> discoverRespone = new ArrayList<>();
            int size = data.size();
            // Shows the first min(size, 20) items: 45 items give indexes 0–19, and 12 items give
            // 0–11.
            if (size > countDataSize){
                for (int i=0;i<=countDataSize-1;i++){
                    discoverRespone.add(data.get(i));
                }
                baseQuickAdapter.setNewData(discoverRespone);
            }else {
                for (int i=0;i<=size-1;i++){
                    discoverRespone.add(data.get(i));
                }
                baseQuickAdapter.setNewData(discoverRespone);
            }
        }
    }

    /**
     * Stops both indicators the same way as SuccessList and shows msg in a toast; the adapter and
     * the cache are left unchanged.
     */
    @Override
    public void Fail(String msg) {
        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * Continues from the adapter's current count. With 45 items cached and 20 shown, 40 <= 45, so
     * items 20–39 are appended. Next, 60 > 45 and 40 != 45, so items 40–44 are appended. With all
     * 45 shown the counts are equal, and a no-more-data toast appears.
     */
    private void loadMoreData() {
        int datacount = baseQuickAdapter.getItemCount();
        int datasize = Config.discoverRespones.size();
        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);
        List<DiscoverRespone> discoverRespones = new ArrayList<>();
        if ((datacount+countDataSize) <= datasize ){
            for (int i =datacount;i<= (datacount+countDataSize)-1;i++){
                discoverRespones.add(Config.discoverRespones.get(i));
            }
            baseQuickAdapter.addData(discoverRespones);
        } else if (datacount == datasize){
            ToastUtil.toastShortMessage("暂无更多数据");
        }else {
            for (int i =datacount;i<= (datasize-1);i++){
                discoverRespones.add(Config.discoverRespones.get(i));
            }
            baseQuickAdapter.addData(discoverRespones);
        }
    }

    /**
     * Shows a centered, screen-wide dialog from tishiwenzi with msg as its text. queding opens
     * VipActivity with viptype 2 and goodstype 3 and then dismisses; quxiao only dismisses.
     */
    public void setDiaologVip(Activity activity, String msg){
            Dialog dialog = new Dialog(activity, R.style.BottomDialog);
            LinearLayout root = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.tishiwenzi, null);
            TextView text = root.findViewById(R.id.text);
            TextView queding = root.findViewById(R.id.queding);
            TextView quxiao = root.findViewById(R.id.quxiao);
            text.setText(msg);
            queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VipActivity.class);
                    intent.putExtra("viptype",2);
                    intent.putExtra("goodstype",3);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            //将布局设置给Dialog
            dialog.setContentView(root);
            //获取Dialog所在的窗体
            Window dialogWindow = dialog.getWindow();
            //设置Dialog居中显示
            dialogWindow.setGravity(Gravity.CENTER);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = getResources().getDisplayMetrics().widthPixels;    //宽度充满全屏
            // measure(0, 0) measures with unspecified specs, giving the content's natural height
            // for the window height below.
            root.measure(0, 0);
            lp.height = root.getMeasuredHeight();    //高度设置为dialog的实际高度
            lp.alpha = 9.0f;
            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            dialog.show();//显示对话框
        }
}
