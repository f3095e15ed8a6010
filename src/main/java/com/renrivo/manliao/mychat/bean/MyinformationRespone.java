/*
 * Holds a user's own profile data as plain fields with get/set pairs. The top-level object carries
 * counts, a status flag, a photo list and nested Userinfo, Videoauth and Realnameauth objects, and
 * Userinfo in turn carries a Level. The class and its nested Userinfo and Level implement
 * Serializable, so a whole instance can be written with Java serialization as long as the
 * Videoauth and Realnameauth objects it holds are serializable too. No method does more than read
 * or write one field, and nothing is checked, copied or defaulted, so an unset object field stays
 * null and an unset int stays 0.
 */
package com.renrivo.manliao.mychat.bean;

import java.io.Serializable;
import java.util.List;

public class MyinformationRespone implements Serializable {
    private int editauth;
    private Userinfo userinfo;
    private int followcount;
    private int fanscount;
    private int status;
    /**
     * Holds the list reference passed to setPhotos as is, so a caller that later changes that list
     * also changes what getPhotos returns. It is a list of strings, unlike Userinfo.photos, which
     * is a single String.
     */
    private List<String> photos;
    private Videoauth videoauth;
    /**
     * Named in camel case, unlike the other fields here; its accessors getRealnameAuth and
     * setRealnameAuth follow that spelling.
     */
    private Realnameauth realnameAuth;

    public int getEditauth() {
        return editauth;
    }

    public void setEditauth(int editauth) {
        this.editauth = editauth;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public int getFollowcount() {
        return followcount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * A non-static inner class, so each Userinfo instance is tied to an enclosing
     * MyinformationRespone and creating one with new needs an outer instance; serializing a
     * Userinfo also writes that outer object.
     */
    public class Userinfo implements Serializable{
        private String avatar;
        private String nickname;
        private int sex;
        private int age;
        private String birthday;
        private int vip;
        /**
         * A single String, not a list, so it shares only its name with the outer photos field.
         */
        private String photos;
        private String signature;
        private Level level;
        private String prov;
        private String city;
        private String area;
        /**
         * The only underscored field in Userinfo; its accessors keep the underscore, as
         * getAvatar_type and setAvatar_type.
         */
        private int avatar_type;

        public int getAvatar_type() {
            return avatar_type;
        }

        public void setAvatar_type(int avatar_type) {
            this.avatar_type = avatar_type;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }

        public Level getLevel() {
            return level;
        }

        public void setLevel(Level level) {
            this.level = level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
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


        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getVip() {
            return vip;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getPhotos() {
            return photos;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSignature() {
            return signature;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public String getProv() {
            return prov;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea() {
            return area;
        }
    }

    /**
     * A separate type from ZhuboziliaoRespone.Level even though the fields match, so a level
     * object from one response cannot be assigned to the other without copying it field by field.
     */
    public class Level implements Serializable{
        private int lv;
        private int type;
        private int min_gold;
        private int max_gold;
        /**
         * Kept as a String with no parsing, so whatever date or time text is set passes through
         * unchanged.
         */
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

    public Videoauth getVideoauth() {
        return videoauth;
    }

    public void setVideoauth(Videoauth videoauth) {
        this.videoauth = videoauth;
    }

    public Realnameauth getRealnameAuth() {
        return realnameAuth;
    }

    public void setRealnameAuth(Realnameauth realnameAuth) {
        this.realnameAuth = realnameAuth;
    }
}
