/*
 * Holds the balance answer as the server types it: coin is a String, while vip and gold are ints
 * that stay 0 when absent.
 */
package com.renrivo.manliao.mychat.bean;

/**
 * Answer of user/balance.
 */
public class MymoneyRespon {
    private int vip;
    private String end_time;
    private String coin;
    private int gold;

    public int getVip() {
        return vip;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCoin() {
        return coin;
    }

    public int getGold() {
        return gold;
    }
}
