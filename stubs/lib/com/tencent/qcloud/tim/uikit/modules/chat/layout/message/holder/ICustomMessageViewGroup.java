// Stand-in for the UI kit's ICustomMessageViewGroup: the bubble a custom message's views go into.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
