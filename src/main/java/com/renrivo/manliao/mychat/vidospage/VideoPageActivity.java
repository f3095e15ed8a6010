/*
 * Full-screen vertical video feed over the shared Config.discoverRespones list, opened at the
 * index passed as "position". A PagerSnapHelper makes each fling land on a single page. When
 * scrolling stops on a new page, all players are released, that page's player is started, and
 * currentPosition and the like views move to it. Each page offers close, message, video call and
 * like buttons. Call and like requests go through VideoPagePresenter, which answers through the
 * VideoPageView callbacks. Each request records the index it was made for, so an answer that
 * arrives after a swipe still goes to the right entry.
 */
package com.renrivo.manliao.mychat.vidospage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.app.MyApplication;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.ChattimeRespone;
import com.renrivo.manliao.mychat.bean.DiscoverRespone;
import com.renrivo.manliao.mychat.bean.DisvideoThumbsUpRespone;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.myActivity.FasongActivity;
import com.renrivo.manliao.mychat.onclickbtf.AntiShake;
import com.renrivo.manliao.mychat.presenter.VideoPagePresenter;
import com.renrivo.manliao.mychat.util.MD5utils;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.VideoPageView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPageActivity extends BaseActivity<VideoPagePresenter> implements VideoPageView {
    @BindView(R.id.rv_page2)
    RecyclerView rvPage2;
    private ListVideoAdapter videoAdapter;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    /**
     * Start index from the opening intent, used to seed currentPosition and for the first scroll.
     */
    private int discoverposition;
    private int currentPosition;//当前播放的位置

    private String avatar;
    private String nickname;
    private RequestOptions options;
    /**
     * Like count and icon views of the page on screen. The scroll listener and the binding of the
     * current row set them, and ThumbsUpsuccess writes to them.
     */
    private TextView thumbsup_tv;
    private ImageView thumbsup_im;
    @Override
    public void init(Bundle savedInstanceState) {
        mPresenter = new VideoPagePresenter(this);
        // A missing extra falls back to the first entry.
        discoverposition = getIntent().getIntExtra("position",0);
        currentPosition = discoverposition;
        // The same avatar drawable is shown while loading, for a null url and when loading fails.
        options=new RequestOptions()
                .placeholder(R.drawable.conversation_girl)
                .fallback(R.drawable.conversation_girl)
                .error(R.drawable.conversation_girl);
    }

    @Override
    public void initView() {
        snapHelper = new PagerSnapHelper();
        // Snapping leaves exactly one page in place after a fling, which the idle handler relies
        // on when it asks for the snap view.
        snapHelper.attachToRecyclerView(rvPage2);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        // The pages come from the shared Config.discoverRespones list, which the like answer also
        // writes into.
        videoAdapter = new ListVideoAdapter( Config.discoverRespones);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(videoAdapter);
        // currentPosition already equals this index, so binding this row starts its video.
        rvPage2.scrollToPosition(discoverposition);
        addListener();
    }

    private void addListener() {
        rvPage2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a settled scroll is handled, so frames in the middle of a drag never switch
                // playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View findSnapView = snapHelper.findSnapView(layoutManager);
                    int position = recyclerView.getChildAdapterPosition(findSnapView);
                    // An equal position means the fling snapped back to the same page, so its
                    // player keeps running.
                    if (currentPosition != position) {
                        // The old page is stopped before the new one is started.
                        JZVideoPlayerVideoPage.releaseAllVideos();//切换播放
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(findSnapView);
                        if (viewHolder != null && viewHolder instanceof VideoViewHolder) {
                           VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
                            // onAutoCompletion is overridden to call startVideo, so this call
                            // begins playback.
                            videoViewHolder.mp_video.onAutoCompletion();//开启自动播放
                            thumbsup_tv = videoViewHolder.thumbsup_num;
                            thumbsup_im = videoViewHolder.thumbsup_im;
                        }

                    }
                    // This is updated even when no holder was found, so later like and call
                    // requests use the settled index.
                    currentPosition = position;
                }

            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops playback, and no code here restarts it on resume.
        JZVideoPlayerVideoPage.releaseAllVideos();
    }

    /** The entry whose author the last call request asked about; its answer calls that author. */
    private int chatPosition;

    // 陪聊时长
    private void chattime(int chatType) {
        // The index is captured before sending, so a swipe before the answer does not change whose
        // video is called.
        chatPosition = currentPosition;
        Map<String, String> maps = new HashMap<>();
        // aid is the video author's id, and the answer handler compares it with the user's uid.
        maps.put("aid", String.valueOf(Config.discoverRespones.get(chatPosition).getAid()));
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("ts", String.valueOf(Config.ts));
        maps.put("token", Config.token);
        maps.put("chat", String.valueOf(chatType));
        maps.put("identifier", Utils.getPackageName(this));
        maps.put("app_version", Utils.getVersionName(this));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(this));
        maps.put("yytime", Utils.getTime());
        // The signature is computed from the map as it stands here, so pub_key and android_id,
        // which are put afterwards, are outside it. Moving them above this line would change the
        // signed fields.
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(this));
        mPresenter.chattime(maps);
    }
    @Override
    public void Chattimesuccess(ChattimeRespone respone) {
        // Status 1 lets the call go ahead, 2 and 3 show the busy and VIP-only notices, and any
        // other status does nothing.
        if (respone.getStatus() == 1) {
            // One of the paid or coupon seconds must be positive. For example, second 0 with
            // coupon_second 60 still places the call, while both at zero opens the top-up dialog.
            if (respone.getSecond() > 0 || respone.getCoupon_second() > 0) {
                // On one's own video a positive answer does nothing.
                if(!String.valueOf(Config.uid).equals(String.valueOf(Config.discoverRespones.get(chatPosition).getAid()))){
                    // The coupon values are kept in Config, and the call screen gets the rest as
                    // extras.
                    Config.COUPON_SECOND = respone.getCoupon_second();
                    Config.COUPON_ORDERON = respone.getCoupon_orderno();
                    Intent intent = new Intent(this, FasongActivity.class);
                    intent.putExtra("fasongtype", "视频");
                    intent.putExtra("idto", Config.discoverRespones.get(chatPosition).getAid());
                    intent.putExtra("Second", respone.getSecond());
                    intent.putExtra("orderno", respone.getOrderno());
                    intent.putExtra("image", Config.discoverRespones.get(chatPosition).getAvatar());
                    intent.putExtra("name", Config.discoverRespones.get(chatPosition).getNickname());
                    intent.putExtra("consum", respone.getConsum());
                    startActivity(intent);
                    // The feed closes once the call screen has been started.
                    finish();
                }


            } else {
                setDiaolog(this, "钻石余额不足,请充值");
            }
        } else if (respone.getStatus() == 2) {
            ToastUtil.toastLongMessage("对方正在通话中");
        } else if (respone.getStatus()== 3) {
            setDiaologVip(this, "该妹子只允许vip用户与她通话");
        }
    }

    /** The entry the last like request was for; its answer is written there. */
    private int likePosition;

    private void ThumbsUp() {
        // The index is captured before sending, so the answer lands on this entry even if the user
        // swipes meanwhile.
        likePosition = currentPosition;
        Map<String, String> maps = new HashMap<>();
        maps.put("vid", String.valueOf(Config.discoverRespones.get(likePosition).getId()));
        // The current like state is sent, and the answer carries the new state and count.
        maps.put("is_like", String.valueOf(Config.discoverRespones.get(likePosition).getIs_like()));
        maps.put("uid", String.valueOf(Config.uid));
        maps.put("identifier", Utils.getPackageName(this));
        maps.put("app_version", Utils.getVersionName(this));
        maps.put("chid", "0");
        maps.put("imei", Utils.getIMEI(this));
        maps.put("yytime", Utils.getTime());
        // This is signed the same way as the call request, before pub_key and android_id are
        // added.
        maps.put("yysign", MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(this));
        mPresenter.ThumbsUp(maps);
    }

    /**
     * Updates the like views of the shown page when the answer is for it. It then writes the new
     * state back to the shared list so rebinding shows it.
     */
    @Override
    public void ThumbsUpsuccess(DisvideoThumbsUpRespone respone) {
        if(respone!=null){
            if (likePosition == currentPosition) {
                thumbsup_tv.setText(""+respone.getLike_num());
                if (respone.getIs_like()==1){
                    thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_red_icon);
                    thumbsup_tv.setTextColor(getResources().getColor(R.color.color_FF7575));
                }else{
                    thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_while_icon);
                    thumbsup_tv.setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                // The page was swiped away meanwhile: its row shows the answer when bound again.
                videoAdapter.notifyItemChanged(likePosition);
            }
            // Writing after notifyItemChanged still works, because the rebind it schedules runs on
            // a later layout pass and reads these values.
            Config.discoverRespones.get(likePosition).setIs_like(respone.getIs_like());
            Config.discoverRespones.get(likePosition).setLike_num(respone.getLike_num());
        }

    }

    @Override
    public void Fail(String msg) {
        // The error message "2003" is dropped without a toast, and every other message is shown.
        if(!msg.equals("2003")){
            ToastUtil.toastShortMessage(msg);
        }
    }

    class ListVideoAdapter extends BaseRecAdapter<DiscoverRespone, VideoViewHolder> {

        public ListVideoAdapter(List<DiscoverRespone> localmedias) {
            super(localmedias);

        }

        @Override
        public void onHolder(VideoViewHolder holder, final DiscoverRespone localMedia, int position) {
            // Each row is forced to the list's full height so that one page fills the screen.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            holder.mp_video.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This display type is a static player setting, so setting it on each bind affects
            // every player.
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            // setUp runs again on every bind, so a recycled holder switches to its new clip.
            holder.mp_video.setUp(localMedia.getUrl(), JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
            // Only the shown page starts at once (onAutoCompletion calls startVideo). A neighbour
            // bound ahead of time starts when the scroll listener settles on it.
            if (position == currentPosition) {
                holder.mp_video.onAutoCompletion();
            }
            // Glide loads a frame from the video url itself as the cover image.
            Glide.with((Context) context).load(localMedia.getUrl()).into(holder.mp_video.thumbImageView);
            Glide.with((Context) context).load( localMedia.getAvatar()).apply(options).into(holder.videopage_im);
           holder. videopage_name.setText(""+localMedia.getNickname());
            holder.thumbsup_num.setText(""+localMedia.getLike_num());
            if (localMedia.getIs_like()==1){
                holder.thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_red_icon);
                holder. thumbsup_num.setTextColor(getResources().getColor(R.color.color_FF7575));
            }else{
                holder.thumbsup_im.setImageResource(R.drawable.miyou_1_discover_thumbsup_while_icon);
                holder. thumbsup_num.setTextColor(getResources().getColor(R.color.white));
            }
            if (Config.is_show_videochat_btn == 1) {
                // 显示
              holder. msg_layout.setVisibility(View.VISIBLE);
              holder.  video_layout.setVisibility(View.VISIBLE);
            } else {
                // 隐藏
               holder. msg_layout.setVisibility(View.GONE);
                holder. video_layout.setVisibility(View.GONE);
            }
            avatar=localMedia.getAvatar();
            nickname=localMedia.getNickname();
            // Only the shown page's like views take a like answer; a neighbour bound ahead of
            // time gets them from the scroll listener when it settles.
            if (position == currentPosition) {
                thumbsup_tv=holder.thumbsup_num;
                thumbsup_im=holder.thumbsup_im;
            }
            holder.video_page_close_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When AntiShake.check returns true, a repeated tap on the same view id is
                    // dropped.
                    if (AntiShake.check(v.getId())) {
                         return;
                    }
                    finish();
                }
            });
            holder.  msg_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                         return;
                    }
                    // When Config.sex is "1", the contact notice is shown instead of opening a
                    // chat.
                    if (Config.sex.equals("1")) {
                        ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                    } else {
                        // A chat opens only with another user; on one's own video the tap does
                        // nothing.
                        if(!String.valueOf(Config.uid).equals(String.valueOf(localMedia.getAid()))){
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.C2C);
                            chatInfo.setId(String.valueOf(localMedia.getAid()));
                            chatInfo.setChatName(localMedia.getNickname());
                            // The intent is built on the application context, with
                            // FLAG_ACTIVITY_NEW_TASK added below.
                            Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                            intent.putExtra("chatInfo", chatInfo);
                            intent.putExtra("avatar", localMedia.getAvatar());
                            intent.putExtra("nickname", localMedia.getNickname());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }

                    }
                }
            });
          holder.  video_layout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (AntiShake.check(v.getId())) {
                      return;
                  }
                  // Both camera and microphone are needed. If either is lacking, the permission
                  // screen opens and the call waits for another tap.
                  PERMISSIONS=new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                  if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                      if (Config.sex.equals("1")) {
                          ToastUtil.toastLongMessage(getResources().getString(R.string.contact_wechat));
                      } else {
                          // chattime reads currentPosition, not this row's entry, so the request
                          // is for the page on screen.
                          chattime(2);
                      }
                  } else {
                      startPermissionsActivity();
                  }

              }
          });
            holder.   thumbsup_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    // The like request also uses currentPosition rather than this row's index.
                    ThumbsUp();
                }
            });
        }

        @Override
        public VideoViewHolder onCreateHolder() {
            // Each new holder inflates one page layout and looks up its views once.
            return new VideoViewHolder(getViewByRes(R.layout.video_page_item));
        }
    }
    /**
     * Holds one page's views, found once in the constructor so that each bind skips the lookups.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        public View rootView;
        public JZVideoPlayerVideoPage mp_video;
        public CircleImageView videopage_im;
        public TextView videopage_name;
        public ImageView video_page_close_im;
        public LinearLayout msg_layout;
        public LinearLayout video_layout;
        public LinearLayout thumbsup_layout;
        public ImageView thumbsup_im;
        public TextView thumbsup_num;

        public VideoViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.mp_video=rootView.findViewById(R.id.jz_video_view);
            this.videopage_im=rootView.findViewById(R.id.videopage_im);
            this.videopage_name=rootView.findViewById(R.id.videopage_name);
            this.video_page_close_im=rootView.findViewById(R.id.video_page_close_im);
            this.msg_layout=rootView.findViewById(R.id.msg_layout);
            this.video_layout=rootView.findViewById(R.id.video_layout);
            this.thumbsup_layout=rootView.findViewById(R.id.thumbsup_layout);
            this.thumbsup_im=rootView.findViewById(R.id.thumbsup_im);
            this.thumbsup_num=rootView.findViewById(R.id.thumbsup_num);
        }
    }
    @Override
    public int initLayout() {
        // The activity layout holds the rv_page2 RecyclerView that the binder looks up.
        return R.layout.activity_videopage_layout;
    }
}
