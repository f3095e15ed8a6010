/*
 * Holds the four tab pages in a ViewPager that is kept in step with the tab bar through selectTab.
 * initView registers for EventBus, asks the presenter for the system messages (the answer comes to
 * Success or Fail), logs into the IM and starts VideoService. EventBus events and the presenter
 * answer both update shared state: the static selectcount, kept across instances, and
 * systemMessages with systemUnread. showMsgBadge and showSystemMessages then redraw from that
 * state. The system-messages entry lives in the messages page's view, so every redraw first checks
 * that the view exists.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.Config;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.bean.XitongmessageRespone;
import com.renrivo.manliao.mychat.chat.ChatActivity;
import com.renrivo.manliao.mychat.eventbus.Event;
import com.renrivo.manliao.mychat.eventbus.EventKey;
import com.renrivo.manliao.mychat.myFragment.DiscoverFragment;
import com.renrivo.manliao.mychat.myFragment.FriendsFragment;
import com.renrivo.manliao.mychat.myFragment.MyFragment;
import com.renrivo.manliao.mychat.myFragment.VipMessageFragment;
import com.renrivo.manliao.mychat.presenter.ShouyePresenter;
import com.renrivo.manliao.mychat.service.VideoService;
import com.renrivo.manliao.mychat.util.Utils;
import com.renrivo.manliao.mychat.view.ShouyeView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the home, discover, messages and "me" tabs in a pager under a bottom tab bar;
 * the messages tab leads to the system messages.
 */
public class MainActivity extends BaseActivity<ShouyePresenter> implements ShouyeView {
    /** Unread messages shown on the messages tab: counted per floating notice, cleared when a chat opens. */
    public static int selectcount;
    /** How long the floating notice of a new message stays up. */
    static final long MSG_FLOAT_MS = 5000;
    /**
     * List position i is page i, and page i is tab bar child i, so all three orders must match.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private LinearLayout tabBar;
    private TextView msgBadge;
    /**
     * Created on the first notice and reused afterwards; it is null until then.
     */
    private View msgFloat;
    /** The answer of message/usystemmsg, and how many of its messages are unread: all, until they are read. */
    private XitongmessageRespone systemMessages;
    private int systemUnread;
    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending hide.
     */
    private final Runnable hideMsgFloat = () -> {
        if (msgFloat != null) msgFloat.setVisibility(View.GONE);
    };

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.main_viewpager);
        tabBar = findViewById(R.id.main_tabs);
        msgBadge = findViewById(R.id.main_msg_badge);
        fragments.add(new FriendsFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new VipMessageFragment());
        fragments.add(new MyFragment());
        // A limit of 3 with four pages means all four page views are built after the first layout,
        // so the messages page's views can be found from any tab.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both end up here and update the tab highlight.
                selectTab(position);
            }
        });
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps without animation; onPageSelected then marks the tab.
                    viewPager.setCurrentItem(index, false);
                }
            });
        }
        // The pager does not report its first page, so the first tab is marked by hand.
        selectTab(0);
        showMsgBadge();
        // Registered before any event can be posted, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new ShouyePresenter(this);
        mPresenter.systemmsg(Utils.signedParams(this, "uid", String.valueOf(Config.uid)));
        // Uses Config.user_sig from the app login. A failure is only logged and is not retried.
        imLogin();
        // Rings incoming calls and raises the floating notice of new messages.
        startService(new Intent(this, VideoService.class));
    }

    /** Logs into the IM with the app login's uid and UserSig: sending, history and the conversation list need it. */
    private void imLogin() {
        TIMManager.getInstance().login(String.valueOf(Config.uid), Config.user_sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("MainActivity", "IM login failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Log.d("MainActivity", "IM login ok: " + Config.uid);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Only a new-message notice raises the count. The other two keys redraw the badge from
        // selectcount, which can be changed elsewhere because it is static.
        if (event.msg == EventKey.SHOW_MSG_EASYFLOAT) {
            selectcount++;
            showMsgBadge();
            showMsgFloat(event);
        } else if (event.msg == EventKey.MESSAGES_NUM || event.msg == EventKey.CHATCREAT_VIP_MESSAGES) {
            showMsgBadge();
        } else if (event.msg == EventKey.SYSTEM_MESSAGES_CLEAN) {
            // Zeroes the count but keeps systemMessages, so the latest line stays on screen.
            systemUnread = 0;
            showSystemMessages();
        }
    }

    @Override
    public void Success(XitongmessageRespone o) {
        systemMessages = o;
        // Example: a list of 3 messages gives 3 unread; a null answer or list gives 0.
        systemUnread = o == null || o.getList() == null ? 0 : o.getList().size();
        showSystemMessages();
    }

    @Override
    public void Fail(String msg) {
        // A failed request leaves the entry as it was.
        Log.e("MainActivity", "system messages: " + msg);
    }

    /**
     * Fills the system-messages entry of the messages tab once its view exists (the pager makes it
     * after the first layout; selecting a tab shows it again): the latest message and the unread count.
     */
    private void showSystemMessages() {
        View entry = findViewById(R.id.system_messages_entry);
        // Returns before the messages page has its views; the next selectTab or answer draws
        // again.
        if (entry == null) return;
        entry.setOnClickListener(v -> startActivity(new Intent(this, SystemMessagesActivity.class)));
        List<XitongmessageRespone.Listdata> list = systemMessages == null ? null : systemMessages.getList();
        // Takes the last item as the newest. An empty list leaves the text unchanged.
        if (list != null && !list.isEmpty()) {
            ((TextView) findViewById(R.id.system_messages_latest)).setText(list.get(list.size() - 1).getContent());
        }
        TextView count = findViewById(R.id.system_messages_count);
        count.setText(String.valueOf(systemUnread));
        count.setVisibility(systemUnread > 0 ? View.VISIBLE : View.GONE);
    }

    private void showMsgBadge() {
        // Example: 150 shows "99+", 7 shows "7", and 0 hides the badge.
        msgBadge.setText(selectcount > 99 ? "99+" : String.valueOf(selectcount));
        msgBadge.setVisibility(selectcount > 0 ? View.VISIBLE : View.GONE);
    }

    /** The floating notice of a message that arrived outside the chat: the sender and the text; a tap opens the chat. */
    private void showMsgFloat(Event event) {
        // Returns without a notice, although onEvent has already raised selectcount.
        if (event.chatInfo == null) return;
        if (msgFloat == null) {
            FrameLayout content = findViewById(android.R.id.content);
            // Inflated against content only to get its layout params, then added at the top with
            // explicit params.
            msgFloat = getLayoutInflater().inflate(R.layout.chat_msg_float, content, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            content.addView(msgFloat, lp);
        }
        ImageView avatar = msgFloat.findViewById(R.id.msg_float_avatar);
        if (event.avatarUrl != null && !event.avatarUrl.isEmpty()) Glide.with(this).load(event.avatarUrl).into(avatar);
        ((TextView) msgFloat.findViewById(R.id.msg_float_title)).setText(event.chatInfo.getChatName());
        ((TextView) msgFloat.findViewById(R.id.msg_float_content)).setText(event.content);
        msgFloat.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatInfo", event.chatInfo);
            intent.putExtra("avatar", event.avatarUrl);
            intent.putExtra("nickname", event.chatInfo.getChatName());
            startActivity(intent);
            // Opening a chat clears the unread badge and hides the notice at once.
            selectcount = 0;
            showMsgBadge();
            hideMsgFloat.run();
        });
        msgFloat.setVisibility(View.VISIBLE);
        // Restarts the timer: for messages at 0 s and 3 s, the notice hides at 8 s instead of at 5
        // s.
        msgFloat.removeCallbacks(hideMsgFloat);
        msgFloat.postDelayed(hideMsgFloat, MSG_FLOAT_MS);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Every child of the tab bar must be a TextView, or this cast throws.
            TextView tab = (TextView) tabBar.getChildAt(i);
            tab.setSelected(i == position);
        }
        // Draws the system-messages entry again on each tab change, so it fills once its view
        // exists.
        showSystemMessages();
    }

    @Override
    public void initData() {
    }
}
