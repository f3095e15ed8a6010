package com.renrivo.manliao.mychat.bean;

/**
 * Answer of user/likes: the new like count and whether the video is now liked (1).
 */
public class DisvideoThumbsUpRespone {
    private int like_num;
    private int is_like;

    public int getLike_num() {
        return like_num;
    }

    public int getIs_like() {
        return is_like;
    }
}
