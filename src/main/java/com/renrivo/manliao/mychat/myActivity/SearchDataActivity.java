/*
 * Searches other users as the text in search_et changes and lists the results, using one of two
 * row layouts chosen by Config.sex. initView creates the presenter and either the woman or the man
 * adapter. initData starts an RxBinding stream that waits for a one-second pause in typing;
 * Searchlist then builds a signed parameter map and calls the presenter request picked by the same
 * Config.sex test. The presenter answers through Success, manSuccess or Fail, which fill the
 * adapter built earlier or show a toast. Tapping a row opens a profile screen, and tapping its
 * chat icon opens a one-to-one ChatActivity.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.FriendsListRespone;
import com.renrivo.manliao.mychat.bean.ManFriendsListRespone;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.SearchDataPresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.SearchDataView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearchDataActivity extends BaseActivity<SearchDataPresenter> implements SearchDataView {

    @BindView(R.id.close_search_tv)
    TextView close_search_tv;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_re)
    RecyclerView search_re;
    /**
     * Row adapter used when Config.sex is "0" and left null otherwise, so Success depends on that
     * case having been chosen in initView.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Row adapter used for any Config.sex value other than "0" and left null when it is "0", so
     * manSuccess depends on that case.
     */
    private BaseQuickAdapter manBaseQuickAdapter;
    /**
     * Holds the placeholder, fallback and error image for the avatar loads. Only one init method
     * runs, and it sets this field.
     */
    private RequestOptions options;
    /**
     * Sent as the tid extra to ZhuboziliaoActivity; nothing in this class changes it from "0".
     */
    private String Tid = "0";
    @Override
    public int initLayout() {
        return R.layout.activity_searchdata_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter gets this activity as its view, so results come back through Success,
        // manSuccess and Fail.
        mPresenter = new SearchDataPresenter(SearchDataActivity.this);
        search_re.setLayoutManager(new LinearLayoutManager(this));
        // Config.sex "0" selects the FriendsListRespone list. Searchlist repeats the same test to
        // pick the matching request, so the adapter and the data type stay paired. Config.sex must
        // not be null here.
        if(Config.sex.equals("0")){
            initWomanAdapter();
            search_re.setAdapter(baseQuickAdapter);
        }else{
            initManAdapter();
            search_re.setAdapter(manBaseQuickAdapter);
        }
    }


    /**
     * Builds the adapter for ManFriendsListRespone rows. convert runs on every bind, including
     * recycled views, so each branch below sets the visible state and the hidden state alike.
     */
    private void initManAdapter(){
        options = new RequestOptions()
                .placeholder(R.drawable.tupian)
                .fallback(R.drawable.tupian)
                .error(R.drawable.tupian);
        manBaseQuickAdapter = new BaseQuickAdapter<ManFriendsListRespone, BaseViewHolder>(R.layout.jiaoyousearchmanitem){
            @Override
            protected void convert(BaseViewHolder helper, ManFriendsListRespone item) {
                RecyclerView recyclerView = helper.itemView.findViewById(R.id.re1);
                ImageView imageView = helper.itemView.findViewById(R.id.image);
                TextView level = helper.itemView.findViewById(R.id.level);
                TextView age = helper.itemView.findViewById(R.id.age);
                TextView stateText = helper.itemView.findViewById(R.id.state_text);
                TextView consum = helper.itemView.findViewById(R.id.xihuan);
                TextView vip = helper.itemView.findViewById(R.id.vip);
                ImageView gold = helper.itemView.findViewById(R.id.gold);
                ImageView honor = helper.itemView.findViewById(R.id.honor);
                ImageView video_check_im = helper.itemView.findViewById(R.id.video_check_im);
                ImageView video_check_other_im = helper.itemView.findViewById(R.id.video_check_other_im);
                // The gold, honor and vip badges show only when their flag is exactly 1. Any other
                // value hides the badge, which also clears one left over from a recycled row.
                if(item.getGold_icon()==1){
                    gold.setVisibility(View.VISIBLE);
                }else{
                    gold.setVisibility(View.GONE);
                }
                if(item.getHonor_icon()==1){
                    honor.setVisibility(View.VISIBLE);
                }else{
                    honor.setVisibility(View.GONE);
                }
                if(item.getVip()==1){
                    vip.setVisibility(View.VISIBLE);
                }else{
                    vip.setVisibility(View.GONE);
                }
                // Any state other than exactly "online" gets the offline label and colour.
                // getState must not return null.
                if(item.getState().equals("online")){
                    stateText.setTextColor(getResources().getColor(R.color.online));
                    stateText.setText("在线");
                }else{
                    stateText.setTextColor(getResources().getColor(R.color.offline));
                    stateText.setText("离线");
                }
                // Loads the avatar with the shared options; a null URL shows the fallback image.
                Glide.with(SearchDataActivity.this).load(item.getAvatar()).apply(options).into(imageView);
                recyclerView.setLayoutManager(new LinearLayoutManager(SearchDataActivity.this , LinearLayoutManager.HORIZONTAL , false));
                helper.setText(R.id.name , item.getNickname());
                // Sex 0 gets one age badge background, and every other value gets the other.
                if(item.getSex() == 0){
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                }else{
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                age.setText(String.valueOf(item.getAge()));
                // Level types 1 to 4 each pick a badge background; any other type leaves the
                // background unchanged. getLevel must not return null.
                if(item.getLevel().getType() == 1){
                    level.setBackgroundResource(R.mipmap.yhdj1);
                }else if(item.getLevel().getType() == 2){
                    level.setBackgroundResource(R.mipmap.yhdj2);
                }else if(item.getLevel().getType() == 3){
                    level.setBackgroundResource(R.mipmap.yhdj3);
                }else if(item.getLevel().getType() == 4){
                    level.setBackgroundResource(R.mipmap.yhdj4);
                }
                level.setText(String.valueOf(item.getLevel().getLv()));
                // A null or empty city is shown as the text for unknown.
                if(!TextUtils.isEmpty(item.getCity())){
                    helper.setText(R.id.city , item.getCity());
                }else{
                    helper.setText(R.id.city , "未知");
                }
                // Shows the consum value with a level suffix; for example, 5 shows as "5级".
                helper.setText(R.id.yszs , item.getConsum()+"级");
                // The row opens UserInfoActivity keyed by uid. A blank nickname is replaced by the
                // uid as text, so uid 1024 gives "1024".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchDataActivity.this , UserInfoActivity.class);
                        intent.putExtra("aid" , item.getUid());
                        intent.putExtra("avatar" , item.getAvatar());
                        if(TextUtils.isEmpty(item.getNickname())){
                            intent.putExtra("nickname" , ""+item.getUid());
                        }else{
                            intent.putExtra("nickname" , item.getNickname());
                        }
                        startActivity(intent);
                    }
                });
                video_check_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Comparing both ids as strings stops the current user opening a chat with
                        // themselves; on a match the tap does nothing.
                        if(!String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                            String chatName;
                            if(TextUtils.isEmpty(item.getNickname())){
                                chatName = ""+item.getUid();
                            }else{
                                chatName = item.getNickname();
                            }
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.C2C);
                            chatInfo.setId(String.valueOf(item.getUid()));
                            chatInfo.setChatName(chatName);
                            Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.putExtra("avatar", item.getAvatar());
                            // The empty video extra is put only by this adapter's chat intent, not
                            // by the woman adapter's.
                            intent.putExtra("video","");
                            intent.putExtra("nickname",chatName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                // This icon only shows a long toast with the contact_wechat string.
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
     * Builds the adapter for FriendsListRespone rows. Unlike the man adapter, it has no badge
     * flags, sets the city as given without an unknown placeholder, and fills each row's inner
     * list with tag names.
     */
    private void initWomanAdapter(){

        options = new RequestOptions()
                .placeholder(R.drawable.conversation_girl)
                .fallback(R.drawable.conversation_girl)
                .error(R.drawable.conversation_girl);
        baseQuickAdapter = new BaseQuickAdapter<FriendsListRespone, BaseViewHolder>(R.layout.jiaoyouitem2){
            @Override
            protected void convert(BaseViewHolder helper, FriendsListRespone item) {
                RecyclerView recyclerView = helper.itemView.findViewById(R.id.re1);
                ImageView imageView = helper.itemView.findViewById(R.id.image);
                TextView level = helper.itemView.findViewById(R.id.level);
                TextView age = helper.itemView.findViewById(R.id.age);
                TextView stateText = helper.itemView.findViewById(R.id.state_text);
                ImageView video_check_im = helper.itemView.findViewById(R.id.video_check_im);
                if(item.getState().equals("online")){
                    stateText.setTextColor(getResources().getColor(R.color.online));
                    stateText.setText("在线");
                }else{
                    stateText.setTextColor(getResources().getColor(R.color.offline));
                    stateText.setText("离线");
                }
                Glide.with(SearchDataActivity.this).load(item.getAvatar()).apply(options).into(imageView);
                recyclerView.setLayoutManager(new LinearLayoutManager(SearchDataActivity.this , LinearLayoutManager.HORIZONTAL , false));
                helper.setText(R.id.name , item.getNickname());
                if(item.getSex() == 0){
                    age.setBackgroundResource(R.mipmap.nianlingnan);
                }else{
                    age.setBackgroundResource(R.mipmap.nianling);
                }
                age.setText(String.valueOf(item.getAge()));
                Log.e("level",""+item.getLevel().getLv());
                // These are the same type 1 to 4 rule and null precondition as the man adapter,
                // but with a different set of badge images.
                if(item.getLevel().getType() == 1){
                    level.setBackgroundResource(R.mipmap.zbdj1);
                }else if(item.getLevel().getType() == 2){
                    level.setBackgroundResource(R.mipmap.zbdj2);
                }else if(item.getLevel().getType() == 3){
                    level.setBackgroundResource(R.mipmap.zbdj3);
                }else if(item.getLevel().getType() == 4){
                    level.setBackgroundResource(R.mipmap.zbdj4);
                }
                level.setText(String.valueOf(item.getLevel().getLv()));
                helper.setText(R.id.city , item.getCity());
                // A new tag adapter is created on every bind, so a recycled row's inner list never
                // keeps the previous item's tags.
                BaseQuickAdapter<String,BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.neibuitem) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.text , item);
                    }
                };
                recyclerView.setAdapter(adapter);
                // setNewData replaces the inner rows with this item's tag names; a null list shows
                // no tags.
                adapter.setNewData(item.getTag_name());
                // Opens ZhuboziliaoActivity keyed by aid rather than uid, and passes Tid as the
                // tid extra.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchDataActivity.this , ZhuboziliaoActivity.class);
                        intent.putExtra("aid" , item.getAid());
                        intent.putExtra("avatar" , item.getAvatar());
                        intent.putExtra("tid",Tid);
                        if(TextUtils.isEmpty(item.getNickname())){
                            intent.putExtra("nickname" , ""+item.getAid());
                        }else{
                            intent.putExtra("nickname" , item.getNickname());
                        }
                        startActivity(intent);
                    }
                });
                video_check_im.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same self-chat guard as the man adapter, keyed on aid.
                        if(!String.valueOf(Config.uid).equals(String.valueOf(item.getAid()))) {
                            String chatName;
                            if(TextUtils.isEmpty(item.getNickname())){
                                chatName = ""+item.getAid();
                            }else{
                                chatName = item.getNickname();
                            }
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.C2C);
                            chatInfo.setId(String.valueOf(item.getAid()));
                            chatInfo.setChatName(chatName);
                            Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.putExtra("avatar", item.getAvatar());
                            intent.putExtra("nickname",chatName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
    }
    @Override
    public void initData() {
        // Loading data only wires up the search stream; no request is sent until the text changes.
        flatmapET();
    }

    /** The search subscription, disposed with the screen. */
    private Disposable searchDisposable;

    /**
     * Subscribes once per screen, and the subscription lasts until onDestroy disposes it.
     */
    private void flatmapET(){
        // textChanges emits the current text as soon as it is subscribed. skip(1) drops that
        // emission, before debounce, so opening the screen does not search and the first query
        // typed is kept. debounce emits on a background scheduler, so observeOn brings results
        // back to the main thread before views or the presenter are touched.
        RxTextView.textChanges(search_et).skip(1).debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CharSequence>() {
            @Override
            public void onSubscribe(Disposable d) {
                searchDisposable = d;
            }

            @Override
            public void onNext(CharSequence charSequence) {
                // Surrounding whitespace is trimmed, so "  ab " is sent as "ab".
                String string = charSequence.toString().trim();
                // Blank or whitespace-only text is sent as the key "1" instead of an empty string,
                // so clearing the box still sends a request.
                if(string.equals("")){
                    string = "1";
                }
                Searchlist(string);
            }

            // After onError the stream has ended, so later text changes start no searches.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.close_search_tv})
    protected void onViewClick(View view) {
        // When AntiShake.check returns true for this view id, the click is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        int id = view.getId();
        if(id == R.id.close_search_tv){
            finish();
        }
    }

    @Override
    public void Success(List<FriendsListRespone> data) {
        // A non-empty list replaces the rows. A null or empty list clears them and shows the
        // empty-result toast.
        if(data != null && data.size() != 0) {
            baseQuickAdapter.setNewData(data);
        }else{
            baseQuickAdapter.setNewData(null);
            ToastUtil.toastShortMessage(getResources().getString(R.string.search_empty_data));
        }
    }

    @Override
    public void manSuccess(List<ManFriendsListRespone> data) {
        // Works like Success, but fills the man adapter.
        if(data != null && data.size() != 0) {
            manBaseQuickAdapter.setNewData(data);
        }else{
            manBaseQuickAdapter.setNewData(null);
            ToastUtil.toastShortMessage(getResources().getString(R.string.search_empty_data));
        }
    }

    @Override
    public void Fail(String msg) {
        // A failure from either request shows its message as a toast and leaves the current list
        // as it was.
        ToastUtil.toastShortMessage(msg);
    }


    /**
     * Builds the parameters for one search. yysign is computed from the map as it stands at that
     * point, so pub_key and android_id, put after it, are not in the map when getSign reads it;
     * moving a put across that line changes what is signed. Config.sex then picks the request,
     * matching the adapter chosen in initView.
     */
    private void Searchlist(String string){

        Map<String,String> map= new HashMap<>();
        map.put("search_key",string);
        map.put("identifier",Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid","0");
        map.put("imei",Utils.getIMEI(this));
        map.put("yytime",Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key","YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        if(Config.sex.equals("0")){
            mPresenter.Searchlist(map);
        }else{
            mPresenter.SearchManList(map);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A query still waiting out its pause is not sent once the screen is gone.
        if (searchDisposable != null) searchDisposable.dispose();
    }
}
