/*
 * Lets the user edit a nickname and returns it to the caller as an activity result; nothing is
 * saved here. The old name arrives in the "nickname" extra. The trimmed new one goes back under
 * the same key with RESULT_OK. Leaving through the toolbar image finishes without setting a
 * result.
 */
package com.renrivo.manliao.mychat.myActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.base.activity.BaseActivity;
import com.renrivo.manliao.mychat.util.Utils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Edits the nickname given in the extra "nickname" and hands the new one back to the profile
 * editor (result OK, extra "nickname"); the editor saves it with the rest of the profile.
 */
public class ModifyNicknameActivity extends BaseActivity {
    private EditText edit;

    @Override
    public int initLayout() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        edit = findViewById(R.id.me_nickname_edit);
        Utils.filterInput(edit, 10);
        String nickname = getIntent().getStringExtra("nickname");
        if (nickname != null) {
            edit.setText(nickname);
            // Puts the cursor after the last character, so typing continues the existing name.
            edit.setSelection(edit.getText().length());
        }
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.me_nickname_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a name of only spaces counts as empty and is refused
                // with a toast instead of being returned.
                String name = edit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastShortMessage("昵称不能为空");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("nickname", name);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
