/*
 * The login answer, the source of Config's session fields. uid, ts, token, user_sig and the host
 * suggestions are read from here. Because the whole object is cached with Java serialization and
 * no serialVersionUID is declared, the id is derived from the class shape; adding or removing
 * fields here makes an older cached copy fail to deserialize.
 */
package com.renrivo.manliao.mychat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of every login. Cached whole under "user_info" through SharedPreferenceUtils (Java
 * serialization), so it and all it holds are Serializable.
 */
public class LoginRespone implements Serializable {
    /**
     * A long, matching Config.uid.
     */
    private long uid;
    private long ts;
    private String uuid;
    private String token;
    private String user_sig;
    private String task_link;
    /**
     * Profile values in a nested object, read through getInfo().
     */
    private Info info;
    private int is_show_videochat_btn;
    private long mobile;
    private String wx;
    /**
     * "0", "1", or "2"/empty when not chosen yet (then CompleteInfoActivity opens).
     */
    private String sex;
    private int userLoginNum;
    private int isTrue;
    private int greet_auth;
    /**
     * A single host, separate from the anchorinfos list.
     */
    private Anchorinfo anchorinfo;
    /**
     * Suggested hosts; the login screens copy them only when there are exactly four.
     */
    private List<Anchorinfo> anchorinfos;

    public long getUid() {
        return uid;
    }

    public long getTs() {
        return ts;
    }

    public String getUuid() {
        return uuid;
    }

    public String getToken() {
        return token;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public String getTask_link() {
        return task_link;
    }

    public Info getInfo() {
        return info;
    }

    public int getIs_show_videochat_btn() {
        return is_show_videochat_btn;
    }

    public long getMobile() {
        return mobile;
    }

    /**
     * Only mobile, sex and isTrue here, and nickname, vip and gold in Info, have setters; every
     * other field keeps its parsed value.
     */
    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public String getWx() {
        return wx;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getUserLoginNum() {
        return userLoginNum;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public int getGreet_auth() {
        return greet_auth;
    }

    public Anchorinfo getAnchorinfo() {
        return anchorinfo;
    }

    public List<Anchorinfo> getAnchorinfos() {
        return anchorinfos;
    }

    /**
     * Must be Serializable because it is written out as part of the cached LoginRespone.
     */
    public static class Info implements Serializable {
        private String nickname;
        private String avatar;
        private int vip;
        private int gold;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }

    /**
     * Also Serializable, since both anchorinfo and the anchorinfos list are written out with the
     * cache.
     */
    public static class Anchorinfo implements Serializable {
        private int aid;
        private String nickname;
        private String anchoravatar;
        private String anchorvideo;

        public int getAid() {
            return aid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAnchoravatar() {
            return anchoravatar;
        }

        public String getAnchorvideo() {
            return anchorvideo;
        }
    }
}
