package com.renrivo.manliao.mychat.bean;

/**
 * Answer of user/followstatus: 1 when followed, 0 when not.
 */
public class FollowstatusRespone {
    private int status;

    public int getStatus() {
        return status;
    }
}
