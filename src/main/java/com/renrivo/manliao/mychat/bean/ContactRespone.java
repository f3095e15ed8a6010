package com.renrivo.manliao.mychat.bean;

/**
 * Contact part of user/details: the numbers, whether each was bought (auths, 1 = bought) and its
 * price.
 */
public class ContactRespone {
    private String wx_number;
    private String qq_number;
    private String mobile;
    private Auths auths;
    private Prices prices;

    public String getWx_number() {
        return wx_number;
    }

    public void setWx_number(String wx_number) {
        this.wx_number = wx_number;
    }

    public String getQq_number() {
        return qq_number;
    }

    public void setQq_number(String qq_number) {
        this.qq_number = qq_number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Auths getAuths() {
        return auths;
    }

    public void setAuths(Auths auths) {
        this.auths = auths;
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public static class Auths {
        private int wx_status;
        private int qq_status;
        private int mobile_status;

        public int getWx_status() {
            return wx_status;
        }

        public void setWx_status(int wx_status) {
            this.wx_status = wx_status;
        }

        public int getQq_status() {
            return qq_status;
        }

        public void setQq_status(int qq_status) {
            this.qq_status = qq_status;
        }

        public int getMobile_status() {
            return mobile_status;
        }

        public void setMobile_status(int mobile_status) {
            this.mobile_status = mobile_status;
        }
    }

    public static class Prices {
        private int wx_price;
        private int qq_price;
        private int mobile_price;

        public int getWx_price() {
            return wx_price;
        }

        public void setWx_price(int wx_price) {
            this.wx_price = wx_price;
        }

        public int getQq_price() {
            return qq_price;
        }

        public void setQq_price(int qq_price) {
            this.qq_price = qq_price;
        }

        public int getMobile_price() {
            return mobile_price;
        }

        public void setMobile_price(int mobile_price) {
            this.mobile_price = mobile_price;
        }
    }
}
