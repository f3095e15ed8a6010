package com.renrivo.manliao.mychat.base;

import com.renrivo.manliao.mychat.bean.DiscoverRespone;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared state: the logged-in session (filled by a login, restored by SplashActivity),
 * flags that screens hand each other, and fixed settings.
 */
public class Config {
    // Session
    public static long uid;
    public static long ts;
    public static String token = "";
    public static String uuid = "";
    public static String user_sig = "";
    public static String nickname = "";
    public static String avatar = "";
    public static int vip;
    public static int is_show_videochat_btn;
    public static long mobile;
    public static String wx = "";
    public static String sex = "";
    public static int userLoginNum;
    public static int isTrue;
    public static int greet_auth;
    public static int gold;
    public static String TASK_LINK = "";
    /** "1" while someone is logged in, "0" after a logout. */
    public static String type = "0";
    public static boolean Tourist;

    // The four hosts a login answer may suggest.
    public static String anchoravatar, anchoravatarone, anchoravatartwo, anchoravatarthree;
    public static String anchorvideo, anchorvideoone, anchorvideotwo, anchorvideothree;
    public static String anchornickname, anchornicknameone, anchornicknametwo, anchornicknamethree;
    public static long anchoraid, anchoraidone, anchoraidtwo, anchoraidthree;

    // Install channel and location sent with the logins
    public static String SHAREINSTALL_channel_key = "";
    public static double LONGITUDE = 0;
    public static double LATITUDE = 0;

    // Fixed settings
    /** The user agreement page. */
    public static String clause = "file:///android_asset/clause.html";
    /** The one-tap login SDK's secret. */
    public static String secretket = "YOUR_AUTH_SDK_SECRET";
    public static String[] SHouyeTitle = {"推荐", "关注"};
    public static String[] FollowTitle = {"我的关注", "我的粉丝"};
    public static String[] ZhuboziliaoTitle = {"相册", "视频", "资料", "联系方式"};
    /** The customer-service account that only paying users may write to. */
    public static String VIP_NUM = "10000";
    /** Seconds an outgoing call rings before it gives up. */
    public static int reclentime = 30;
    public static String Applets_appid = "YOUR_WX_APP_ID";
    public static String Applets_gh_id = "YOUR_MINI_PROGRAM_ID";

    // Flags the screens hand each other
    /** 0 while a main tab is showing, 1 otherwise: VideoService posts the floating notice at 0. */
    public static int MSG_EASYFLOAT;
    public static int messagetype;
    public static String mRegId = "";
    public static int rechargeStatus;
    public static String chongzhitype = "0";
    public static String viptype = "0";
    public static String zongtype = "0";
    public static int PAY_PartnerId;
    public static int COUPON_SECOND;
    public static String COUPON_ORDERON = "";
    public static int shimingtype;
    public static List<DiscoverRespone> discoverRespones = new ArrayList<>();

    // Upload credentials from app/getCosUploadKey
    public static String tmpSecretId, tmpSecretKey, sessionToken;
    public static long beginTime, expiredTime;
}
