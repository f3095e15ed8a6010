package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of user/followlist: the users one follows and one's fans.
 */
public class FollowRespone {
    private List<Followinfo> followinfo;
    private List<Fansinfo> fansinfo;

    public List<Followinfo> getFollowinfo() {
        return followinfo;
    }

    public void setFollowinfo(List<Followinfo> followinfo) {
        this.followinfo = followinfo;
    }

    public List<Fansinfo> getFansinfo() {
        return fansinfo;
    }

    public void setFansinfo(List<Fansinfo> fansinfo) {
        this.fansinfo = fansinfo;
    }

    public static class Followinfo {
        private int aid;
        private String state;
        private String avatar;
        private int sex;
        private String nickname;
        private int age;
        private Level level;
        private String signature;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public Level getLevel() {
            return level;
        }

        public void setLevel(Level level) {
            this.level = level;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }

    /** A fan: the same fields as a followed account. */
    public static class Fansinfo extends Followinfo {
    }
}
