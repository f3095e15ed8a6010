// Stand-in for the UI kit's ITitleBarLayout: the title bar's members and title positions.
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);

    void setTitle(String title, POSITION position);

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    TextView getRightTitle();

    ImageView getRightIcon();
}
