package com.renrivo.manliao.mychat.bean;

import java.io.Serializable;

/**
 * A user's or host's level: type picks the badge (1 to 4), lv is the number shown.
 */
public class Level implements Serializable {
    private int lv;
    private int type;

    public int getLv() {
        return lv;
    }

    public int getType() {
        return type;
    }
}
