/*
 * Hosts a ChatFragment inside a plain Activity. onCreate hands the launching Intent's extras to a
 * new fragment as its arguments and swaps the fragment into the empty_view container. When the
 * system restores this activity from saved state, it closes itself instead of showing the chat
 * again.
 */
package com.renrivo.manliao.mychat.chat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrivo.manliao.mychat.R;

/**
 * 聊天界面，承载ChatFragment
 */
public class ChatActivity extends Activity {
    private ChatFragment mChatFragment;

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle outState) {
        super.onRestoreInstanceState(outState);
        /*恢复状态时直接关闭当前页面*/
        Log.d("MainActivity", "ChatActivity->恢复数据。。。");
        // onRestoreInstanceState runs after onCreate, so a recreated activity still builds and
        // attaches the fragment before finishing here.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建的时候获取到当前Activity的布局视图
        setContentView(R.layout.chat_activity);
        // 获取到当前Activity的意图，把该意图中的key-value都取出来
        Bundle bundle = getIntent().getExtras();

        // 动态初始化ChatFragment,并把读取到的意图bundle中的key-value传进当前Fragment的setArguments()方法中
        mChatFragment = new ChatFragment();
        // getExtras returns null when the Intent carries no extras, and the fragment then gets
        // null arguments.
        mChatFragment.setArguments(bundle);

        // 用于替换Activity指定的布局文件中定义的Fragment
        getFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
    }
}
