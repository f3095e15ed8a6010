/*
 * Plain data holder for one chat or call entry: every field is public and mutable, and each stays
 * zero or null until a caller assigns it.
 */
package com.renrivo.manliao.mychat.bean;

public class ChatBean {
    public int roomId;
    public String type;
    public String typeis;
    public String nickname;
    public String avatar;
    public String fasongtype;
    public String id;
    public String image;
    public String video;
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
