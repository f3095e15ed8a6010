/*
 * Numeric codes for Event.msg, numbered one after another from 1001 to 1018, so each kind of bus
 * message has its own value.
 */
package com.renrivo.manliao.mychat.eventbus;

public class EventKey {
    /**
     * These fields are not final, but they must keep distinct values, because receivers tell
     * messages apart only by comparing Event.msg against them.
     */
    public static int LIVEOVER = 1001;                  //主播断开视频关闭页面
    public static int SYSTEM_MESSAGES_CLEAN = 1002;     //用户系统消息清空未读数量
    public static int CHATINITVIEW = 1003;              //开始聊天初始化页面焦点
    public static int CHATCREAT = 1004;                 //聊天内插入消息  正常插入消息
    public static int CHATCREAT_MESSAGES = 1005;        //聊天内插入消息  增加未读数
    public static int CHATCREAT_VIP_MESSAGES = 1006;    //聊天内插入消息  会员
    public static int MESSAGES_NUM = 1007;              //获取用户新消息通知
    public static int REFRESH_ANCHORS = 1008;           //刷新主播消息推荐
    public static int REFRESH_STRATEGY = 1009;          //刷新打招呼消息推荐
    public static int REFRESH_STRATEGYDELAYED = 1010;   //刷新打招呼消息推荐（家载慢时）
    public static int SHOW_MSG_EASYFLOAT = 1011;        //显示livemsg
    public static int BINDING_PHONE = 1012;             //绑定手机号
    public static int PAY_WX_ERR_COMM = 1013;           //微信支付
    public static int Experience_The_Volume = 1014;     //15秒创建快速连接
    public static int VIP_DIALOG_SHOW = 1015;           //15秒弹出会员dialog
    public static int USER_ANCHORS_UNBIND = 1016;       //清空多余绑定
    public static int USER_ANCHORS_UNBIND_FS = 1017;    //清空多余绑定 操作失败
    public static int LIVEWARNING = 1018;               //账号异常 在账号异常处给出提示
}
