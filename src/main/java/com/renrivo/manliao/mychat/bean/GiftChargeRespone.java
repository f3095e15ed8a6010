package com.renrivo.manliao.mychat.bean;

/**
 * Answer of charge/giftCost. No caller reads any field, so it declares none.
 */
public class GiftChargeRespone {
}
