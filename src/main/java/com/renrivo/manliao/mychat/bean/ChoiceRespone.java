/*
 * One tag the user can pick, with its numeric id and display name, as parsed from user/gettags.
 */
package com.renrivo.manliao.mychat.bean;

/**
 * One selectable tag of user/gettags.
 */
public class ChoiceRespone {
    private int tid;
    private String tag_name;

    public int getTid() {
        return tid;
    }

    public String getTag_name() {
        return tag_name;
    }
}
