package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * One host of the home list (user/list, anchor/search). state is "online" when online.
 */
public class FriendsListRespone {
    /**
     * An int because the "aid" extra is read with getIntExtra.
     */
    private int aid;
    private String state;
    private String avatar;
    private String nickname;
    private String city;
    private int sex;
    private int age;
    private Level level;
    private List<String> tag_name;

    public int getAid() {
        return aid;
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

    public String getCity() {
        return city;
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

    public List<String> getTag_name() {
        return tag_name;
    }
}
