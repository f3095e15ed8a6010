package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of user/getanchoravatar: two lists of avatar URLs for the scrolling walls.
 */
public class MatchAnchorsAvatarRespone {
    private List<String> list1;
    private List<String> list2;

    public List<String> getList1() {
        return list1;
    }

    public List<String> getList2() {
        return list2;
    }
}
