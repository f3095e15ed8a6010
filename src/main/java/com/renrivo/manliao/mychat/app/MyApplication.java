/*
 * Sets up the app process. A static block installs SmartRefreshLayout's default header and footer
 * before any refresh layout is built. onCreate then configures the floating-window library, the IM
 * UI kit, the video recorder's cache path, sharing and analytics, and it registers the crash
 * handler last. Vendor push and install-parameter setup run only in the main process. onCreate
 * also stores the singleton and creates the shared activity list used by the static add, remove
 * and finish-all helpers, so those helpers need onCreate to have run first.
 */
package com.renrivo.manliao.mychat.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushCallback;
import com.heytap.mcssdk.mode.SubscribeResult;
import com.huawei.android.hms.agent.HMSAgent;
import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.UploadCrash.UploadCrashHandler;
import com.renrivo.manliao.mychat.push.ThirdPushTokenMgr;
import com.lzf.easyfloat.EasyFloat;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sdklibrary.base.wx.share.MyWXShare;
import com.sh.sdk.shareinstall.ShareInstall;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tendcloud.tenddata.TCAgent;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Holds the activities tracked by the static helpers below. It is created in onCreate and is
     * null until then.
     */
    private static List<Activity> activityList;
    private static MyApplication instance;

    /**
     * Returns the instance stored in onCreate, which is the same field that instance() returns.
     */
    public static MyApplication getApplication() {
        return instance;
    }

    static {
        // The creators are set in a static block so they are in place before any
        // SmartRefreshLayout is inflated. Each new layout calls this to build its header and gets
        // gray on white as its colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.gray_99, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Each layout gets its own classic footer, with its icon size set to 20.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EasyFloat.init(this, true);
        instance = this;
        // A fresh list is made on each process start, and the static activity helpers depend on
        // this line having run.
        activityList = new ArrayList<Activity>();




        // UI 组件初始化选项设置
        TUIKitConfigs configs = TUIKit.getConfigs();
        // The configs are filled in before TUIKit.init below, which takes them together with the
        // application context.
        configs.setSdkConfig(new TIMSdkConfig(0));  //实例化 SDK 配置选项对象
        configs.setCustomFaceConfig(new CustomFaceConfig());  //设置自定义表情配置
        configs.setGeneralConfig(new GeneralConfig()); //设置通用配置选项
        TUIKit.init( getApplicationContext(), 0, configs );  //第二个参数是 appId 。

        // Sets the recording cache path and initializes the recorder, so recording is ready once
        // the application starts.
        initSmallVideo();


        // Registers the app id and its credential with the share helper before any share is made.
        MyWXShare.setAppId("YOUR_WX_APP_ID","YOUR_WX_APP_SECRET");

        // Turns on analytics logging, starts analytics with this application and has it report
        // uncaught exceptions.
        TCAgent.LOG_ON = true;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);//UncaughtException

        // Push and install-parameter setup run only in the main process, so the app's other
        // processes, which also create this Application, skip them.
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            long stackMillis = System.currentTimeMillis();

            System.out.println(">>>>>>>>>>>>>>>>>>" + (System.currentTimeMillis() - stackMillis));
            System.out.println(">>>>>>>>>>>>>>>>>>" + (System.currentTimeMillis() - stackMillis));

            // Each brand check is tested on its own. The matching brand's push client is
            // registered, and on any other device none of these blocks run.
            if (IMFunc.isBrandXiaoMi()) { // 小米推送
                MiPushClient.registerPush(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
            }
            //华为辅助通道 init Huawei Push
            if (IMFunc.isBrandHuawei()) {
                HMSAgent.init(this);
            }

            // vivo 推送
            if (IMFunc.isBrandVivo()) {
                PushClient.getInstance(getApplicationContext()).initialize();
            }

            // oppo 推送
            if (IMFunc.isBrandOppo()) {
                // Registration is attempted only when the push service reports support; otherwise
                // the code only logs it.
                boolean isSupport = PushManager.isSupportPush(getApplicationContext());
                if (isSupport) {
                    // Of the callbacks, only onRegister passes data on. The others only log or do
                    // nothing.
                    PushManager.getInstance().register(getApplicationContext(), "YOUR_OPPO_APP_KEY"
                            , "YOUR_OPPO_APP_SECRET", new PushCallback() {
                                @Override
                                public void onRegister(int i, String s) {
                                    Log.e("oppopush", s + "re");
                                    // Stores the returned registration id in the push token
                                    // manager singleton.
                                    ThirdPushTokenMgr.getInstance().setThirdPushToken(s);
                                }

                                @Override
                                public void onUnRegister(int i) {
                                    Log.e("oppopush", i + "un");
                                }

                                @Override
                                public void onSetPushTime(int i, String s) {
                                    Log.e("oppopush", s + "set");
                                }

                                @Override
                                public void onGetPushStatus(int i, int i1) {
                                    Log.e("oppopush", i1 + "get");
                                }

                                @Override
                                public void onGetNotificationStatus(int i, int i1) {

                                }

                                @Override
                                public void onGetAliases(int i, List<SubscribeResult> list) {

                                }

                                @Override
                                public void onSetAliases(int i, List<SubscribeResult> list) {

                                }

                                @Override
                                public void onUnsetAliases(int i, List<SubscribeResult> list) {

                                }

                                @Override
                                public void onGetUserAccounts(int i, List<SubscribeResult> list) {

                                }

                                @Override
                                public void onSetUserAccounts(int i, List<SubscribeResult> list) {

                                }

                                @Override
                                public void onUnsetUserAccounts(int i, List<SubscribeResult> list) {

                                }

                                @Override
                                public void onGetTags(int i, List<SubscribeResult> list) {

                                }

                                @Override
                                public void onSetTags(int i, List<SubscribeResult> list) {

                                }

                                @Override
                                public void onUnsetTags(int i, List<SubscribeResult> list) {

                                }
                            }
                    );
                } else {
                    Log.e("oppopush", "不支持");
                }
            }

            //安装后获取入口参数
            ShareInstall.getInstance().init(getApplicationContext());

        }
        /**
         * 注册程序异常处理
         */
        UploadCrashHandler.getInstance().init(this);
    }

    /**
     * 添加Activity到列表中
     *
     * @param activity
     */
    public static void addActivity_(Activity activity) {
        // The contains check keeps each activity in the list at most once, so repeated calls for
        // the same activity do nothing.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 移除列表中的Activity
     *
     * @param activity
     */
    public static void removeActivity_(Activity activity) {
        // Only an activity that is still in the list is removed and finished. An activity that was
        // never added is left running.
        if (activityList.contains(activity)) {
            activityList.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束列表中的所有Activity
     */
    public static void removeALLActivity_() {
        // Finishes each tracked activity in list order. The list must already have been created by
        // onCreate.
        for (Activity activity : activityList) {
            activity.finish();
        }
    }

    /**
     * @return a MyApplication
     */
    public static MyApplication instance() {
        // Returns the same field as getApplication(), which is null before onCreate runs.
        return instance;
    }

    /**
     * The cache path is always set before JianXiCamera.initialize. Because the method is public
     * and static, it can also be called outside onCreate.
     */
    public static void initSmallVideo() {
        //在录制初始化之前设置视频缓存路径
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        //判断是否是ZTE手机
        if (DeviceUtils.isZte()) {
            //判断DCIM目录是否存在
            if (dcim.exists()) {
                // When DeviceUtils.isZte is true and DCIM exists, that folder is used directly;
                // for example, /sdcard/DCIM gives /sdcard/DCIM/mabeijianxi/.
                JianXiCamera.setVideoCachePath(dcim + "/mabeijianxi/");
            } else {
                // If DCIM is missing, replacing /sdcard/ with /sdcard-ext/ turns /sdcard/DCIM into
                // /sdcard-ext/DCIM/mabeijianxi/. A path without /sdcard/ stays unchanged apart
                // from the added folder.
                JianXiCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/", "/sdcard-ext/") + "/mabeijianxi/");
            }

        } else {
            // All other devices use the public DCIM folder, whether or not it exists.
            JianXiCamera.setVideoCachePath(dcim + "/mabeijianxi/");
        }
        //初始化录制
        JianXiCamera.initialize(false, null);
    }

}
