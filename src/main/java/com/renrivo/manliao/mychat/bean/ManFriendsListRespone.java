/*
 * Holds one entry of that list as plain data. The JSON converter fills the private fields by their
 * names, because there are no setters, so renaming a field breaks its mapping. Callers only read
 * the values through the getters.
 */
package com.renrivo.manliao.mychat.bean;

/**
 * One male user of the list shown to hosts (anchor/list, user/search).
 */
public class ManFriendsListRespone {
    /**
     * An int because the "aid" extra is read with getIntExtra.
     */
    private int uid;
    /**
     * A key that is missing from the JSON leaves an int field at 0 and a String field at null.
     */
    private int gold_icon;
    private int honor_icon;
    private int vip;
    private String state;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
    /**
     * This is a nested object, and it is null when the answer has no level key.
     */
    private Level level;
    private String city;
    private int consum;

    public int getUid() {
        return uid;
    }

    public int getGold_icon() {
        return gold_icon;
    }

    public int getHonor_icon() {
        return honor_icon;
    }

    public int getVip() {
        return vip;
    }

    public String getState() {
        return state;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public Level getLevel() {
        return level;
    }

    public String getCity() {
        return city;
    }

    public int getConsum() {
        return consum;
    }
}
