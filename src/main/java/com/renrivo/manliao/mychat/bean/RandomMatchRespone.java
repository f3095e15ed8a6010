/*
 * Holds the match answer. Despite its name, list is a single JSON object, while anchorinfo is a
 * JSON array of hosts.
 */
package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of user/match: the call order (list) and the matched hosts.
 */
public class RandomMatchRespone {
    /**
     * A single object and not an array, so an answer with an array here would not parse.
     */
    private ListBean list;
    private List<AnchorinfoBean> anchorinfo;

    public ListBean getList() {
        return list;
    }

    public List<AnchorinfoBean> getAnchorinfo() {
        return anchorinfo;
    }

    /**
     * The seconds are ints and the order numbers are Strings, each matching its JSON key.
     */
    public static class ListBean {
        private int second;
        private int coupon_second;
        private String orderno;
        private String coupon_orderno;

        public int getSecond() {
            return second;
        }

        public int getCoupon_second() {
            return coupon_second;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getCoupon_orderno() {
            return coupon_orderno;
        }
    }

    public static class AnchorinfoBean {
        /**
         * An int host id; it is 0 when the key is missing.
         */
        private int aid;
        private String avatar;

        public int getAid() {
            return aid;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
