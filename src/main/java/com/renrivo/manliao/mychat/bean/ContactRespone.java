/*
 * A parsed, read-only view of a contact block. For each of the wx, qq and mobile channels there is
 * a number, a bought flag in Auths and a price in Prices, so a screen reads the same channel
 * across all three.
 */
package com.renrivo.manliao.mychat.bean;

/**
 * Contact part of user/details: the numbers, whether each was bought (auths, 1 = bought) and its
 * price.
 */
public class ContactRespone {
    private String wx_number;
    private String qq_number;
    private String mobile;
    /**
     * Nested JSON objects. If the answer leaves a key out, the getter returns null.
     */
    private Auths auths;
    private Prices prices;

    public String getWx_number() {
        return wx_number;
    }

    public String getQq_number() {
        return qq_number;
    }

    public String getMobile() {
        return mobile;
    }

    public Auths getAuths() {
        return auths;
    }

    public Prices getPrices() {
        return prices;
    }

    /**
     * For each channel, 1 means the contact was bought; any other value means it was not.
     */
    public static class Auths {
        private int wx_status;
        private int qq_status;
        private int mobile_status;

        public int getWx_status() {
            return wx_status;
        }

        public int getQq_status() {
            return qq_status;
        }

        public int getMobile_status() {
            return mobile_status;
        }
    }

    /**
     * The price of each channel, held as an int.
     */
    public static class Prices {
        private int wx_price;
        private int qq_price;
        private int mobile_price;

        public int getWx_price() {
            return wx_price;
        }

        public int getQq_price() {
            return qq_price;
        }

        public int getMobile_price() {
            return mobile_price;
        }
    }
}
