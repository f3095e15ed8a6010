package com.renrivo.manliao.mychat.bean;

/**
 * Call and gift signal carried as JSON in a custom IM message. Public fields like
 * com.tencent.qcloud.tim.uikit.utils.ChatBean, plus matching and the two coupon fields.
 */
public class ChatBean {
    public int roomId;
    public String url;
    public String type;
    public String typeis;
    public String nickname;
    public String avatar;
    public String fasongtype;
    public String id;
    public String image;
    public String video;
    public String zhuangtai;
    public int num;
    public int Second;
    public String orderno;
    /**
     * 1 when the call was started by random matching.
     */
    public int matching;
    public int coupon_second;
    public String coupon_orderon;
}
