package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of pay/method (pay_types) and pay/init (pay_info).
 */
public class PayRespone {
    private List<Pay_types> pay_types;
    private Pay_info pay_info;

    public List<Pay_types> getPay_types() {
        return pay_types;
    }

    public void setPay_types(List<Pay_types> pay_types) {
        this.pay_types = pay_types;
    }

    public Pay_info getPay_info() {
        return pay_info;
    }

    public void setPay_info(Pay_info pay_info) {
        this.pay_info = pay_info;
    }

    /**
     * pay_type 101 is WeChat, 102 Alipay; discount and recommend are 1 when set.
     */
    public static class Pay_types {
        private int pay_type;
        private String name;
        private int discount;
        private int recommend;

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }
    }

    public static class Pay_info {
        private int pid;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }
}
