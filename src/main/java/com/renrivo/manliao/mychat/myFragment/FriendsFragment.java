/*
 * Shows a strip of tags, an advertising banner and a paged list of people, using one of two list
 * layouts and request endpoints chosen by Config.sex. When it is "0" the list is a two-column grid
 * of FriendsListRespone; for any other value it is a single-column list of ManFriendsListRespone.
 * initView creates the presenter, asks it for tags and banner pictures, wires pull-to-refresh and
 * load-more, then builds the adapters and loads page 1. The presenter answers through Success,
 * SuccessList, SuccessManList or Fail, which share the fields page, Tid, tagstype and respone1
 * with the click handlers.
 */
package com.renrivo.manliao.mychat.myFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.RichList.RichListActivity;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseFragment;
import com.renrivo.manliao.mychat.bean.FriendsListRespone;
import com.renrivo.manliao.mychat.bean.FriendsRespone;
import com.renrivo.manliao.mychat.bean.ManFriendsListRespone;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.myActivity.FollowActivity;
import com.renrivo.manliao.mychat.myActivity.GongyongWebActivity;
import com.renrivo.manliao.mychat.myActivity.RandomMatchingActivity;
import com.renrivo.manliao.mychat.myActivity.RechargeActivity;
import com.renrivo.manliao.mychat.myActivity.SearchDataActivity;
import com.renrivo.manliao.mychat.myActivity.SecurityActivity;
import com.renrivo.manliao.mychat.myActivity.TyTActivity;
import com.renrivo.manliao.mychat.myActivity.UserInfoActivity;
import com.renrivo.manliao.mychat.myActivity.VipActivity;
import com.renrivo.manliao.mychat.myActivity.ZhuboziliaoActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.FriendsFragmentPresenter;
import com.renrivo.manliao.mychat.util.BannerViewHolder;
import com.renrivo.manliao.mychat.util.GridSpacingItemDecoration;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.FriendsFragmentView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for FriendsFragmentPresenter; every request builder here hands a signed
 * parameter map to mPresenter, and the presenter calls back into the FriendsFragmentView methods
 * below.
 */
public class FriendsFragment extends BaseFragment<FriendsFragmentPresenter> implements FriendsFragmentView {
    /**
     * Adapter for the four-column tag strip in re; its rows are the same Tags objects held in
     * tags.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Grid adapter for re1, built and attached only when Config.sex is "0".
     */
    private BaseQuickAdapter baseQuickAdapter1;
    /**
     * List adapter for re1, built and attached only when Config.sex is anything other than "0".
     */
    private BaseQuickAdapter manBaseQuickAdapter;
    /**
     * Empty-state view, made visible only when page 1 comes back null or empty.
     */
    @BindView(R.id.nolin)
    LinearLayout nolin;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.re1)
    RecyclerView re1;
    /**
     * Snapshot of the attached list adapter's data, taken at the end of each page callback;
     * initView gives it back to the adapter when page is not 1.
     */
    private List<FriendsListRespone> respone1;
    /**
     * Tag id sent as the "tag" parameter with every list request; starts at "0" and is overwritten
     * by each tag tap.
     */
    private String Tid = "0";
    /**
     * One-based page number; refresh and tag reloads reset it to 1, load-more raises it, and Fail
     * lowers it again when above 1. The page callbacks read it to choose between replacing and
     * appending rows.
     */
    private int page = 1;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private int count = 0;
    /**
     * Index, in the filtered tags list, of the tag the user last selected; Success re-marks that
     * tag after reloading tags.
     */
    private int tagstype = 0;
    /**
     * Context captured in onAttach and used for layout managers, Glide, intents and the device
     * fields of every request.
     */
    private Context mcontext;
    /**
     * List that tag taps index into; Success clears and refills it with the same objects it hands
     * to the tag adapter.
     */
    private List<FriendsRespone.Tags> tags;
    @BindView(R.id.nest)
    NestedScrollView nest;
    private int last_offset;
    private int last_position;

    /**
     * Stores the host context before the view is built, so initView and the request builders can
     * use it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }


    /**
     * Layout inflated by BaseFragment for this screen.
     */
    @Override
    public int initLayout() {
        return R.layout.fragment_friends;
    }

    /**
     * Order matters: tags and mPresenter must exist before the first request goes out, and each
     * adapter must be built before a callback can write rows into it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .navigationBarColor(R.color.white)
                .statusBarView(R.id.view)
                .init();


        // Created before any request so Success can clear and fill it and tag clicks can index it.
        tags = new ArrayList<>();
        // The presenter must exist before Gettagpicture, Getlist or getManList, since each of them
        // calls mPresenter.
        mPresenter = new FriendsFragmentPresenter(this);


        // Fetches tags and banner pictures; the answer arrives in Success.
        Gettagpicture();

        // Pull-to-refresh goes back to page 1 but keeps the current Tid, so the callback replaces
        // the rows for the same tag.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Config.sex "0" uses the grid endpoint; any other value uses the list endpoint.
                // The same test picks the adapter below.
                if (Config.sex.equals("0")) {
                    Getlist(page, Tid);
                } else {
                    getManList(page, Tid);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so SuccessList sees page above 1 and appends; Fail
                // takes it back.
                page++;
                //获取更多数据  调接口获取list集合
                if (Config.sex.equals("0")) {
                    Getlist(page, Tid);
                } else {
                    getManList(page, Tid);
                }
            }
        });

        // The tag adapter is attached empty; Success fills it once tags arrive.
        initTopTagRecyclerAdapter();
        // Only one list adapter is built, matching Config.sex, and only that one is attached to
        // re1.
        if (Config.sex.equals("0")) {
            initFriendRecyclerAdapter();
            re1.setAdapter(baseQuickAdapter1);
            // On the first run page is 1, so page 1 is fetched. If initView runs again on this
            // instance while page is above 1, the saved respone1 rows are shown and no request is
            // sent.
            if (page == 1) {
                Getlist(1, Tid);
            } else {
                baseQuickAdapter1.setNewData(respone1);
            }
        } else {
            initManFriendRecyclerAdapter();
            re1.setAdapter(manBaseQuickAdapter);
            if (page == 1) {
                getManList(1, Tid);
            } else {
                manBaseQuickAdapter.setNewData(respone1);
            }
        }

    }

    /**
     * Builds the single-column adapter. Each row shows badges, online state, avatar, age, level,
     * city and consumption level. Tapping the row opens UserInfoActivity, and tapping the video
     * icon opens a one-to-one chat.
     */
    private void initManFriendRecyclerAdapter() {
        //交友按条目布局
        re1.setLayoutManager(new LinearLayoutManager(mcontext));

        // The signature key is the time at which this adapter is built, so avatars are cached
        // under that key while this adapter lives and are loaded again when a new adapter is
        // built.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.tupian)//图片加载出来前，显示的图片
                .fallback(R.drawable.tupian) //url为空的时候,显示的图片
                .error(R.drawable.tupian)//图片加载失败后，显示的图片
                .signature(new ObjectKey(System.currentTimeMillis()));


        // Rows are inflated from jiaoyousearchmanitem; convert runs for every bind, including
        // bindings of recycled views.
        manBaseQuickAdapter = new BaseQuickAdapter<ManFriendsListRespone, BaseViewHolder>(R.layout.jiaoyousearchmanitem) {
            @Override
            protected void convert(BaseViewHolder helper, final ManFriendsListRespone item) {
                RecyclerView tagList = helper.itemView.findViewById(R.id.re1);
                ImageView im = helper.itemView.findViewById(R.id.image);
                TextView level = helper.itemView.findViewById(R.id.level);
                TextView age = helper.itemView.findViewById(R.id.age);
                TextView online = helper.itemView.findViewById(R.id.state_text);
                TextView xihuan = helper.itemView.findViewById(R.id.xihuan);
                TextView vip = helper.itemView.findViewById(R.id.vip);
                ImageView gold = helper.itemView.findViewById(R.id.gold);
                ImageView honor = helper.itemView.findViewById(R.id.honor);
                ImageView video_check_im = helper.itemView.findViewById(R.id.video_check_im);
                ImageView video_check_other_im = helper.itemView.findViewById(R.id.video_check_other_im);

                // Each flag shows its view only when it equals 1. Both branches set visibility, so
                // a recycled row never keeps the previous user's badge.
                if (item.getGold_icon() == 1) {
                    gold.setVisibility(View.VISIBLE);
                } else {
                    gold.setVisibility(View.GONE);
                }

                if (item.getHonor_icon() == 1) {
                    honor.setVisibility(View.VISIBLE);
                } else {
                    honor.setVisibility(View.GONE);
                }

                if (item.getVip() == 1) {
                    vip.setVisibility(View.VISIBLE);
                } else {
                    vip.setVisibility(View.GONE);
                }


                // Only the exact state "online" gets the online colour and text; any other state
                // shows the offline colour and text.
                if (item.getState().equals("online")) {
                    online.setTextColor(getResources().getColor(R.color.online));
                    online.setText("在线");
                } else {
                    online.setTextColor(getResources().getColor(R.color.offline));
                    online.setText("离线");
                }


                //加载用户头像
                Glide.with(mcontext).load(item.getAvatar()).apply(requestOptions).into(im);

                //设置标签列表布局
                tagList.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false));
                //加载用户昵称
                helper.setText(R.id.name, item.getNickname());
                //用户性别
                if (item.getSex() == 0) {
                    // Sex 0 uses the nianlingnan background; any other value uses nianling.
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                } else {
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                //加载用户年龄
                age.setText(String.valueOf(item.getAge()));

                //加载用户等级
                if (item.getLevel().getType() == 1) {
                    level.setBackgroundResource(R.mipmap.yhdj1);
                } else if (item.getLevel().getType() == 2) {
                    level.setBackgroundResource(R.mipmap.yhdj2);
                } else if (item.getLevel().getType() == 3) {
                    level.setBackgroundResource(R.mipmap.yhdj3);
                } else if (item.getLevel().getType() == 4) {
                    level.setBackgroundResource(R.mipmap.yhdj4);
                }
                // The level number is written whatever the type; types 1 to 4 each choose one of
                // four badge backgrounds above.
                level.setText(String.valueOf(item.getLevel().getLv()));
                //加载用户地址
                if (!TextUtils.isEmpty(item.getCity())) {
                    // A null or empty city shows "未知".
                    helper.setText(R.id.city, item.getCity());
                } else {
                    helper.setText(R.id.city, "未知");
                }
                //加载用户消费等级
                helper.setText(R.id.yszs, item.getConsum() + "级");

                // Opens the profile screen, passing uid under the key "aid". An empty nickname is
                // replaced by the uid's digits, so uid 12345 with no nickname sends "12345".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent = new Intent(mcontext, UserInfoActivity.class);
                        intent.putExtra("aid", item.getUid());
                        intent.putExtra("avatar", item.getAvatar());
                        if (TextUtils.isEmpty(item.getNickname())) {
                            intent.putExtra("nickname", "" + item.getUid());
                        } else {
                            intent.putExtra("nickname", item.getNickname());
                        }
                        startActivity(intent);
                    }
                });


                // Does nothing when the row's uid equals Config.uid (both compared as strings), so
                // the user cannot open a chat with themselves.
                video_check_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                            String nickname = "";
                            if (TextUtils.isEmpty(item.getNickname())) {
                                nickname = nickname + item.getUid();
                            } else {
                                nickname = item.getNickname();
                            }
                            // The C2C ChatInfo is keyed by the uid as a string, and the chat name
                            // falls back to the uid's digits just as in the row click.
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.C2C);
                            chatInfo.setId(String.valueOf(item.getUid()));
                            chatInfo.setChatName(nickname);

                            // The intent is built against the application context and flagged
                            // NEW_TASK. An empty "video" extra is added here, unlike the grid
                            // adapter's chat intent.
                            Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.putExtra("avatar", item.getAvatar());
                            intent.putExtra("video", "");
                            intent.putExtra("nickname", nickname);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });


                // This icon only shows a long toast from a string resource and never starts a
                // screen.
                video_check_other_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                    }
                });
            }
        };


    }

    /**
     * Builds the two-column grid adapter with 6dp spacing converted to pixels for the current
     * display.
     */
    private void initFriendRecyclerAdapter() {
        re1.setLayoutManager(new GridLayoutManager (mcontext,2));

        re1.addItemDecoration(new GridSpacingItemDecoration (2, BGAProgressBar.dp2px(getActivity(),6),false));

        // White is shown while an avatar loads, and tupian1 when the URL is null or the load
        // fails. The signature is fixed when the adapter is built, as in the list adapter.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.white)//图片加载出来前，显示的图片
                .fallback(R.drawable.tupian1) //url为空的时候,显示的图片
                .error(R.drawable.tupian1)//图片加载失败后，显示的图片
                .signature(new ObjectKey(System.currentTimeMillis()));


        baseQuickAdapter1 = new BaseQuickAdapter<FriendsListRespone, BaseViewHolder>(R.layout.jiaoyounewitem) {
            @Override
            protected void convert(BaseViewHolder helper, final FriendsListRespone item) {
                ImageView im = helper.itemView.findViewById(R.id.image);
                ImageView video_check_im = helper.itemView.findViewById(R.id.video_check_im);
                View onineView = helper.itemView.findViewById(R.id.onine_view);
                TextView onineTV = helper.itemView.findViewById(R.id.onine_tv);

                // Only "online" shows the green-dot view; any other state hides it and shows the
                // offline text.
                if (item.getState().equals("online")) {
                    onineView.setVisibility(View.VISIBLE);
                    onineTV.setText("在线");
                } else {
                    onineView.setVisibility(View.GONE);
                    onineTV.setText("离线");
                }
                //加载用户头像
                Glide.with(mcontext).load(item.getAvatar()).apply(requestOptions)
                        .thumbnail(0.5f)
                        .into(im);

                //加载用户昵称
                helper.setText(R.id.name, item.getNickname());

                //加载用户地址
                helper.setText(R.id.city, item.getCity());
                // Opens one of two profile screens and passes the current Tid as "tid", so the
                // next screen knows which tag the user was browsing.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent;
                        // The choice depends on how many characters the aid has as text: 10234
                        // (five characters) opens ZhuboziliaoActivity, while 1023456 opens
                        // UserInfoActivity.
                        if (String.valueOf(item.getAid()).length() == 5) {
                            intent = new Intent(mcontext, ZhuboziliaoActivity.class);
                        } else {
                            intent = new Intent(mcontext, UserInfoActivity.class);
                        }

                        intent.putExtra("aid", item.getAid());
                        intent.putExtra("avatar", item.getAvatar());
                        intent.putExtra("tid", Tid);
                        // An empty nickname is replaced by the aid's digits before it is passed
                        // on.
                        if (TextUtils.isEmpty(item.getNickname())) {
                            intent.putExtra("nickname", "" + item.getAid());
                        } else {
                            intent.putExtra("nickname", item.getNickname());
                        }
                        startActivity(intent);
                    }
                });

                // Same guard as the list adapter, compared against aid. The chat is keyed by aid,
                // and no "video" extra is sent.
                video_check_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!String.valueOf(Config.uid).equals(String.valueOf(item.getAid()))) {
                            String nickname = "";
                            if (TextUtils.isEmpty(item.getNickname())) {
                                nickname = nickname + item.getAid();
                            } else {
                                nickname = item.getNickname();
                            }
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.C2C);
                            chatInfo.setId(String.valueOf(item.getAid()));
                            chatInfo.setChatName(nickname);
                            Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.putExtra("avatar", item.getAvatar());
                            intent.putExtra("nickname", nickname);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });

            }
        };


    }

    /**
     * Builds the tag strip as a four-column grid. Its rows come only from Success, and a tap
     * either opens a screen or changes the selected tag.
     */
    private void initTopTagRecyclerAdapter() {

        re.setLayoutManager(new GridLayoutManager(mcontext, 4));
        baseQuickAdapter = new BaseQuickAdapter<FriendsRespone.Tags, BaseViewHolder>(R.layout.jiaoyouitem1) {
            @Override
            protected void convert(BaseViewHolder helper, FriendsRespone.Tags item) {
                Button tvText = helper.itemView.findViewById(R.id.btn_tag);
                tvText.setText(item.getTag_name());

                // The isselect flag on the shared Tags object picks the colours, so changing the
                // flag and notifying the adapter repaints the strip.
                if (item.isIsselect()) {
                    tvText.setTextColor(getResources().getColor(R.color.white));
                    tvText.setBackground(getResources().getDrawable(R.drawable.rectangle_stroke_white_dark_shape));
                } else {
                    tvText.setTextColor(getResources().getColor(R.color.tag_text_unselect));
                    tvText.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_stroke_white_dark));
                }

            }
        };
        re.setAdapter(baseQuickAdapter);
        // Tid is overwritten before the name check. Tapping a tag that opens another screen
        // therefore still changes the tag sent by the next refresh or load-more.
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Tid = String.valueOf(tags.get(position).getTid());
                String tag_name = tags.get(position).getTag_name();

                // Tags named "关注" and "闪聊" only open their screens; the selection and tagstype
                // stay as they were.
                if (tag_name.equals("关注")) {
                    //关注跳转
                    Intent intent = new Intent(mcontext, FollowActivity.class);
                    startActivity(intent);
                } else if (tag_name.equals("闪聊")) {
                    Intent intent = new Intent(mcontext, RandomMatchingActivity.class);
                    startActivity(intent);
                } else {
                    //只选中点击的标签
                    for (int i = 0; i < tags.size(); i++) {
                        // Leaves exactly one tag selected, the one just tapped.
                        tags.get(i).setIsselect(i == position);
                    }

                    //刷新数据
                    baseQuickAdapter.notifyDataSetChanged();

                    // Only the first two positions reload at once, with Tid forced to "0" or "1"
                    // whatever tid the server gave. A tap at position 2 on a tag with tid 7 sets
                    // Tid to "7" and moves the highlight, but sends nothing until the next pull.
                    if (position == 0) {
                        page = 1;
                        Tid = "0";
                        if (Config.sex.equals("0")) {
                            Getlist(page, Tid);
                        } else {
                            getManList(page, Tid);
                        }
                    } else if (position == 1) {
                        page = 1;
                        Tid = "1";
                        if (Config.sex.equals("0")) {
                            Getlist(page, Tid);
                        } else {
                            getManList(page, Tid);
                        }
                    }
                    // Remembered so Success can re-mark this tag after the tags are fetched again.
                    tagstype = position;
                }

            }
        });
    }


    //获取标签和广告的参数
    private void Gettagpicture() {
        // Config.sex "0" sends type "0"; any other value, such as "1", sends "2".
        String sex;
        if (Config.sex.equals("0")) {
            sex = "0";
        } else {
            sex = "2";
        }
        // yysign is computed from the entries already in the map, so pub_key and android_id, added
        // after it, are not in the map when the signature is made.
        Map<String, String> params = new HashMap<>();
        params.put("p_position",String.valueOf(1));
        params.put("type", sex);
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        // The result comes back through Success, or through Fail.
        mPresenter.Gettagpicture(params);
    }


    //获取交友列表
    private void Getlist(int page, String tag) {
        // Takes page and tag as arguments rather than reading the fields. uid is put first here,
        // so it is in the map when yysign is computed.
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("page", String.valueOf(page));
        params.put("tag", tag);
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        // The rows come back through SuccessList, or through Fail.
        mPresenter.Getlist(params);
    }


    //获取男性交友列表
    private void getManList(int page, String tag) {
        // Same request shape as Getlist, sent to the presenter's second list endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("tag", tag);
        params.put("identifier", Utils.getPackageName(mcontext));
        params.put("app_version", Utils.getVersionName(mcontext));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(mcontext));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(mcontext));
        // uid is put after yysign here, so unlike in Getlist it is not in the map when the
        // signature is computed.
        params.put("uid", String.valueOf(Config.uid));
        // The rows come back through SuccessManList, or through Fail.
        mPresenter.getManList(params);
    }

    /**
     * Rebuilds the tag strip and the banner from one response; a null or empty part leaves what
     * that part already shows.
     */
    @Override
    public void Success(FriendsRespone respone) {

        // A separate list is given to the adapter, but it holds the same Tags objects as tags.
        // Marking an object in tags therefore also marks the row the adapter draws.
        List<FriendsRespone.Tags> list = new ArrayList<>();
        if (respone.getTags() != null && respone.getTags().size() != 0) {
            tags.clear();
            // When is_show_videochat_btn is 1 every tag is kept; otherwise each tag named "闪聊" is
            // dropped. Indexes then shift: [A, B, 闪聊, C] becomes [A, B, C], so C moves from index
            // 3 to 2.
            if (Config.is_show_videochat_btn == 1) {
                tags.addAll(respone.getTags());
                list.addAll(respone.getTags());
            } else {
                for (int i = 0; i < respone.getTags().size(); i++) {
                    if (!respone.getTags().get(i).getTag_name().equals("闪聊")) {
                        tags.add(respone.getTags().get(i));
                        list.add(respone.getTags().get(i));
                    }
                }
            }


            // tagstype indexes the filtered list; a shorter list has no selected tag to mark.
            if (tagstype < tags.size()) tags.get(tagstype).setIsselect(true);
            // The selection is marked before setNewData, so the first draw already shows it.
            baseQuickAdapter.setNewData(list);
        }


        // The banner is replaced only when pictures arrive; a null or empty list leaves the
        // current pages and listener in place.
        if (respone.getPicture() != null && respone.getPicture().size() != 0) {
            //轮播图跳转方法
            banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    // The listener reads this response's picture list by page index i. p_type 1 or
                    // 3 opens a web page with p_content; otherwise p_content "1" opens VIP, "2"
                    // and "3" open recharge with goodstype 1 or 2, "4" opens TyTActivity with tid
                    // "2", and anything else opens SecurityActivity. For example, p_type 2 with
                    // content "3" opens RechargeActivity with goodstype 2.
                    if (respone.getPicture().get(i).getP_type() == 1) {
                        Intent intent = new Intent(mcontext, GongyongWebActivity.class);
                        intent.putExtra("content", respone.getPicture().get(i).getP_content());
                        startActivity(intent);
                    } else if (respone.getPicture().get(i).getP_type() == 3) {
                        Intent intent = new Intent(mcontext, GongyongWebActivity.class);
                        intent.putExtra("content", respone.getPicture().get(i).getP_content());
                        startActivity(intent);
                    } else if (respone.getPicture().get(i).getP_content().equals("1")) {

                        Intent intent = new Intent(mcontext, VipActivity.class);
                        // viptype is 1 only when Config.vip is 1, and 0 otherwise; goodstype is
                        // always 3 for this page.
                        if (Config.vip == 1) {
                            intent.putExtra("viptype", 1);
                        } else {
                            intent.putExtra("viptype", 0);
                        }
                        intent.putExtra("goodstype", 3);
                        startActivity(intent);
                    } else if (respone.getPicture().get(i).getP_content().equals("2")) {
                        Intent intent = new Intent(mcontext, RechargeActivity.class);
                        intent.putExtra("goodstype", 1);
                        startActivity(intent);
                    } else if (respone.getPicture().get(i).getP_content().equals("3")) {
                        Intent intent = new Intent(mcontext, RechargeActivity.class);
                        intent.putExtra("goodstype", 2);
                        startActivity(intent);
                    } else if (respone.getPicture().get(i).getP_content().equals("4")) {
                        Intent intent = new Intent(mcontext, TyTActivity.class);
                        intent.putExtra("tid", "2");
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent(mcontext, SecurityActivity.class);
                        intent.putExtra("status", 0);
                        startActivity(intent);
                    }
                }
            });
            // Each page is bound through a new BannerViewHolder; start is called only after the
            // pages are set.
            banner.setPages(respone.getPicture(), new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            //开始走动轮播图哦
            banner.start();
        }


    }

    /**
     * Both refresh and load-more are finished, each with a 2000 ms delay, whichever one made the
     * request.
     */
    @Override
    public void SuccessList(List<FriendsListRespone> list) {


        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);

        // Page 1 replaces the rows, and a null or empty page 1 shows the empty-state view. Later
        // pages are appended; an empty later page keeps the rows, hides the empty view and shows a
        // toast. page is not lowered then, so after an empty page 3 the next pull asks for page 4.
        if (page == 1) {
            if (list != null && list.size() != 0) {


                nolin.setVisibility(View.GONE);

                baseQuickAdapter1.setNewData(list);

            } else {
                baseQuickAdapter1.setNewData(list);
                nolin.setVisibility(View.VISIBLE);

            }
        } else {
            if (list != null && list.size() != 0) {
                nolin.setVisibility(View.GONE);
                baseQuickAdapter1.addData(list);
            } else {
                nolin.setVisibility(View.GONE);
                //显示到底了
                ToastUtil.toastShortMessage("暂无更多数据");
            }
        }
        // Saved so initView can restore these rows without a request when page is above 1.
        respone1 = baseQuickAdapter1.getData();
    }

    /**
     * Follows the same replace, append and empty rules as SuccessList, applied to the list
     * adapter.
     */
    @Override
    public void SuccessManList(List<ManFriendsListRespone> list) {
        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);

        if (page == 1) {
            if (list != null && list.size() != 0) {
                nolin.setVisibility(View.GONE);
                manBaseQuickAdapter.setNewData(list);
            } else {
                manBaseQuickAdapter.setNewData(list);
                nolin.setVisibility(View.VISIBLE);
            }
        } else {
            if (list != null && list.size() != 0) {
                nolin.setVisibility(View.GONE);
                manBaseQuickAdapter.addData(list);
            } else {
                nolin.setVisibility(View.GONE);
                ToastUtil.toastShortMessage("暂无更多数据");
            }
        }


        // Saved for the same restore path in initView, from the list adapter's data.
        respone1 = manBaseQuickAdapter.getData();

    }

    /**
     * Ends any refresh or load-more, then shows the server's message as a short toast.
     */
    @Override
    public void Fail(String message) {


        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);
        // A failed load-more is asked for again on the next pull.
        if (page > 1) page--;
        ToastUtil.toastShortMessage(message);

    }


    /**
     * Left empty; setup happens in initView.
     */
    @Override
    public void init(Bundle bundle) {

    }

    /**
     * Left empty; data is loaded from initView and from the refresh listeners.
     */
    @Override
    public void initData() {

    }

    /**
     * While this fragment is paused, Config.MSG_EASYFLOAT is 1 and the banner stops turning;
     * onResume sets it back.
     */
    @Override
    public void onPause() {
        super.onPause();
        Config.MSG_EASYFLOAT = 1;
        banner.pause();

    }

    /**
     * While resumed, Config.MSG_EASYFLOAT is 0 and the banner turns again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Config.MSG_EASYFLOAT = 0;
        banner.start();
    }
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) re1.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的上边的偏移量
            last_offset = topView.getTop();
            //得到该View的数组位置
            last_position = layoutManager.getPosition(topView);
        }
    }
    private void scrollToPosition() {
        if (re1.getLayoutManager() != null && last_position >= 0) {
            nest.scrollTo(last_position, last_offset);
        }
    }

    /**
     * Opens search or the ranking screen. A true result from AntiShake.check for this view id ends
     * the click with no action.
     */
    @OnClick({R.id.reach_im,R.id.rankinglist_im})
    protected void onViewClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.reach_im:
                Intent intent = new Intent(getActivity(), SearchDataActivity.class);
                startActivity(intent);
                break;
            case R.id.rankinglist_im:
                Intent intent1 = new Intent(getActivity(), RichListActivity.class);
                startActivity(intent1);
                break;
        }
    }


}
