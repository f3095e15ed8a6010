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

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
