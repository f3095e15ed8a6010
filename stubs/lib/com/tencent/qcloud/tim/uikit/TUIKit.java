// Stand-in for the UI kit's TUIKit entry point: keeps the application context and configs and starts the IM stand-in.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static Context appContext;
    private static TUIKitConfigs configs;

    public static void init(Context context, int sdkAppId, TUIKitConfigs c) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        configs = c != null ? c : getConfigs();
        TIMSdkConfig sdk = configs.getSdkConfig() != null ? configs.getSdkConfig() : new TIMSdkConfig(sdkAppId);
        TIMManager.getInstance().init(appContext, sdk);
    }

    public static Context getAppContext() {
        return appContext != null ? appContext : TIMManager.getInstance().getContext();
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) configs = new TUIKitConfigs();
        return configs;
    }
}
