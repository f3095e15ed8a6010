/*
 * Holds a profile that can be written into an Intent extra. Unlike the read-only answer beans, it
 * has setters, so a caller can change fields before passing the object on. Serialization walks
 * every field, so each field value must itself be serializable.
 */
package com.renrivo.manliao.mychat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of anchor/particular (a user's profile); passed as a Serializable extra.
 */
public class YonghuRespone implements Serializable {
    private int uid;
    private String nickname;
    private int age;
    private int sex;
    private int vip;
    private String city;
    private String signature;
    /**
     * The converter fills this with its own List type. A list set through setTag_name must also be
     * serializable, or writing the extra fails.
     */
    private List<String> tag_name;
    /**
     * Level must implement Serializable. If it does not, putting this profile into an extra throws
     * NotSerializableException.
     */
    private Level level;

    public int getUid() {
        return uid;
    }

    /**
     * The setters only assign. They do no checks, so null or 0 is stored as given.
     */
    public void setUid(int uid) {
        this.uid = uid;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    public void setTag_name(List<String> tag_name) {
        this.tag_name = tag_name;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
