// Stand-in for the UI kit's TUIKit entry point: keeps the configs and starts the IM stand-in.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static TUIKitConfigs configs;

    public static void init(Context context, int sdkAppId, TUIKitConfigs c) {
        configs = c;
        TIMManager.getInstance().init(context, c.getSdkConfig());
    }

    /** The application context that the IM SDK was started with. */
    public static Context getAppContext() {
        return TIMManager.getInstance().getContext();
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) configs = new TUIKitConfigs();
        return configs;
    }
}
