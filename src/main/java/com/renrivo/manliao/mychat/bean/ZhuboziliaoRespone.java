/*
 * Holds a profile record as plain fields with get/set pairs: strings, counts, tag, photo and video
 * lists, and nested Level, Prices, Auths and newAuth objects. Every nested type is a non-static
 * inner class that implements Serializable, as the outer class does, so a populated instance can
 * go through Java serialization whole. Setters store values unchecked and keep lists by reference,
 * so unset objects read as null and unset numbers read as 0.
 */
package com.renrivo.manliao.mychat.bean;

import java.io.Serializable;
import java.util.List;

public class ZhuboziliaoRespone implements Serializable {
    /**
     * Declared long, so values above Integer.MAX_VALUE (2,147,483,647) fit without overflow.
     */
    private long aid;
    private String image;
    private String nickname;
    private int sex;
    private int age;
    private int vip;
    private String city;
    private String signature;
    private int status;
    private String wx_number;
    private String qq_number;
    private String mobile;
    /**
     * Stored separately from the videos list rather than taken from its size, so the two can
     * differ.
     */
    private int videoNum;
    private int  avatar_auth;

    /**
     * This is ZhuboziliaoRespone.Level, the inner class declared below, not the Level type of the
     * other profile bean.
     */
    private Level level;
    private Prices prices;
    private Auths auths;
    private List<String> tag_name;
    private List<String> photos;
    private List<String> videos;
    /**
     * photos and videos are lists of plain strings, while new_photos and new_videos hold newAuth
     * entries that pair a url with an auth value; each of the four is set on its own, and nothing
     * keeps the lists in step.
     */
    private List<newAuth>new_photos;
    private List<newAuth>new_videos;

    public  List<newAuth> getNew_photos() {
       return new_photos;
    }

    public void setNew_photos( List<newAuth> new_photos) {
       this.new_photos = new_photos;
    }

    public  List<newAuth> getNew_videos() {
       return new_videos;
 }

    public void setNew_videos( List<newAuth> new_videos) {
       this.new_videos = new_videos;
    }

    public int getAvatar_auth() {
        return avatar_auth;
    }

    public void setAvatar_auth(int avatar_auth) {
        this.avatar_auth = avatar_auth;
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public Auths getAuths() {
        return auths;
    }

    public void setAuths(Auths auths) {
        this.auths = auths;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWx_number() {
        return wx_number;
    }

    public void setWx_number(String wx_number) {
        this.wx_number = wx_number;
    }

    public String getQq_number() {
        return qq_number;
    }

    public void setQq_number(String qq_number) {
        this.qq_number = qq_number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }



    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    /**
     * A type of its own, distinct from MyinformationRespone.Level despite identical fields, so
     * values move between the two only by copying each field.
     */
    public class Level implements Serializable{
        private int lv;
        private int type;
        private int min_gold;
        private int max_gold;
        private String add_time;

        public void setLv(int lv) {
            this.lv = lv;
        }

        public int getLv() {
            return lv;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setMin_gold(int min_gold) {
            this.min_gold = min_gold;
        }

        public int getMin_gold() {
            return min_gold;
        }

        public void setMax_gold(int max_gold) {
            this.max_gold = max_gold;
        }

        public int getMax_gold() {
            return max_gold;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time() {
            return add_time;
        }
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public long getAid() {
        return aid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVip() {
        return vip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setTag_name(List<String> tag_name) {
        this.tag_name = tag_name;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public List<String> getVideos() {
        return videos;
    }

    /**
     * Declared among the methods rather than with the other fields; where it sits has no effect on
     * behaviour, and it is set and read only through the two accessors below.
     */
    private String user_sig;

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getUser_sig() {
        return user_sig;
    }

    /**
     * The fields are public as well as having accessors, so code may read wx_price directly or
     * through getWx_price, and both see the same value.
     */
    public class Prices implements Serializable{
        public int wx_price;
        public int qq_price;
        public int mobile_price;



        public int getMobile_price() {
            return mobile_price;
        }

        public void setMobile_price(int mobile_price) {
            this.mobile_price = mobile_price;
        }

        public int getWx_price() {
            return wx_price;
        }

        public void setWx_price(int wx_price) {
            this.wx_price = wx_price;
        }

        public int getQq_price() {
            return qq_price;
        }

        public void setQq_price(int qq_price) {
            this.qq_price = qq_price;
        }
    }

    /**
     * Same layout as Prices: public int fields with matching accessors, holding one status each
     * for wx, qq and mobile.
     */
    public class Auths implements Serializable{
        public int wx_status;
        public int qq_status;
        public int mobile_status;

        public int getWx_status() {
            return wx_status;
        }

        public void setWx_status(int wx_status) {
            this.wx_status = wx_status;
        }

        public int getMobile_status() {
            return mobile_status;
        }

        public void setMobile_status(int mobile_status) {
            this.mobile_status = mobile_status;
        }

        public int getQq_status() {
            return qq_status;
        }

        public void setQq_status(int qq_status) {
            this.qq_status = qq_status;
        }
    }
    /**
     * Despite the lower-case name this is a class; each entry pairs a url string with an int auth
     * value.
     */
    public class newAuth implements Serializable{
        public String url;
        public int auth;
        /**
         * Starts at 0 and has no accessor, so it is read and written only through the public
         * field.
         */
        public int num=0;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }
    }
}
