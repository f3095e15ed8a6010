/*
 * Serves as the single answer type for two requests. Each request fills only its own field, so
 * pay_types is null in a pay/init answer and pay_info is null in a pay/method answer.
 */
package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of pay/method (pay_types) and pay/init (pay_info).
 */
public class PayRespone {
    /**
     * This stays null unless the answer is from pay/method, so check it before iterating.
     */
    private List<Pay_types> pay_types;
    private Pay_info pay_info;

    public List<Pay_types> getPay_types() {
        return pay_types;
    }

    public Pay_info getPay_info() {
        return pay_info;
    }

    /**
     * pay_type 101 is WeChat, 102 Alipay; discount and recommend are 1 when set.
     */
    public static class Pay_types {
        /**
         * An unlisted value here matches neither payment method.
         */
        private int pay_type;
        private String name;
        private int discount;
        private int recommend;

        public int getPay_type() {
            return pay_type;
        }

        public String getName() {
            return name;
        }

        public int getDiscount() {
            return discount;
        }

        public int getRecommend() {
            return recommend;
        }
    }

    public static class Pay_info {
        /**
         * Defaults to 0 when pay_info holds no pid.
         */
        private int pid;

        public int getPid() {
            return pid;
        }
    }
}
