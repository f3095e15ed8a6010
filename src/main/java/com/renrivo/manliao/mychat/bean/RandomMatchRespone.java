package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of user/match: the call order (list) and the matched hosts.
 */
public class RandomMatchRespone {
    private ListBean list;
    private List<AnchorinfoBean> anchorinfo;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public List<AnchorinfoBean> getAnchorinfo() {
        return anchorinfo;
    }

    public void setAnchorinfo(List<AnchorinfoBean> anchorinfo) {
        this.anchorinfo = anchorinfo;
    }

    public static class ListBean {
        private int second;
        private int coupon_second;
        private String orderno;
        private String coupon_orderno;

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public int getCoupon_second() {
            return coupon_second;
        }

        public void setCoupon_second(int coupon_second) {
            this.coupon_second = coupon_second;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getCoupon_orderno() {
            return coupon_orderno;
        }

        public void setCoupon_orderno(String coupon_orderno) {
            this.coupon_orderno = coupon_orderno;
        }
    }

    public static class AnchorinfoBean {
        private int aid;
        private String avatar;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
