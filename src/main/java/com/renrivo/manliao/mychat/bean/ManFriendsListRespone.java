package com.renrivo.manliao.mychat.bean;

/**
 * One male user of the list shown to hosts (anchor/list, user/search).
 */
public class ManFriendsListRespone {
    /**
     * An int because the "aid" extra is read with getIntExtra.
     */
    private int uid;
    private int gold_icon;
    private int honor_icon;
    private int vip;
    private String state;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
    private Level level;
    private String city;
    private int consum;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGold_icon() {
        return gold_icon;
    }

    public void setGold_icon(int gold_icon) {
        this.gold_icon = gold_icon;
    }

    public int getHonor_icon() {
        return honor_icon;
    }

    public void setHonor_icon(int honor_icon) {
        this.honor_icon = honor_icon;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getConsum() {
        return consum;
    }

    public void setConsum(int consum) {
        this.consum = consum;
    }
}
