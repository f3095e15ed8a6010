package com.renrivo.manliao.mychat.bean;

/**
 * Answer of charge/chattime. status: 1 ok, 2 busy, 3 VIP only; second and coupon_second are the
 * paid and coupon call seconds.
 */
public class ChattimeRespone {
    private int status;
    private String orderno;
    private int second;
    private int coupon_second;
    private String coupon_orderno;
    /**
     * Price per minute; an int because FasongActivity reads the extra with getIntExtra.
     */
    private int consum;

    public int getStatus() {
        return status;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getSecond() {
        return second;
    }

    public int getCoupon_second() {
        return coupon_second;
    }

    public String getCoupon_orderno() {
        return coupon_orderno;
    }

    public int getConsum() {
        return consum;
    }
}
