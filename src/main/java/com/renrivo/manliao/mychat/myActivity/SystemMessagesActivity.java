/*
 * Shows the system message list: initView puts one XitongmessageFragment into the container, and
 * the toolbar image closes the screen.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.myFragment.XitongmessageFragment;

/**
 * 系统消息: hosts XitongmessageFragment, which lists message/usystemmsg and marks it read.
 */
public class SystemMessagesActivity extends BaseActivity {
    @BindView(R.id.toolbar_image)
    ImageView toolbar_image;

    @Override
    public int initLayout() {
        return R.layout.activity_system_messages;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText("系统消息");
        // After a recreation the fragment manager restores the fragment by itself, so a new one is
        // added only when the container is empty; otherwise two lists would stack.
        if (getSupportFragmentManager().findFragmentById(R.id.system_messages_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.system_messages_container, new XitongmessageFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        // Only the toolbar image is bound to this handler.
        if (view.getId() == R.id.toolbar_image) {
            finish();
        }
    }
}
