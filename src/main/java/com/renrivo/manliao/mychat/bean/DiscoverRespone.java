package com.renrivo.manliao.mychat.bean;

/**
 * One video of user/video. The url is both the video and its thumbnail; is_like is 1 when liked.
 */
public class DiscoverRespone {
    private int id;
    /**
     * An int because it is passed as the "idto" extra, which FasongActivity reads with getIntExtra.
     */
    private int aid;
    private String avatar;
    private String nickname;
    private String url;
    private int like_num;
    private int is_like;

    public int getId() {
        return id;
    }

    public int getAid() {
        return aid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUrl() {
        return url;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
