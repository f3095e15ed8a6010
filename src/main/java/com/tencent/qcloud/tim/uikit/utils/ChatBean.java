package com.tencent.qcloud.tim.uikit.utils;

/**
 * Plain data holder with public fields and no validation; unset strings stay null and ints stay 0.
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
}
