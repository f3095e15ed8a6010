package com.renrivo.manliao.mychat.push;

/**
 * All fields are compile-time constants, so Java inlines them into the classes that read them.
 * After changing a value, rebuild those classes too.
 */
public class Constants {
    /**
     * Each prefix has one long BUZID plus string app fields; keep the values of one prefix
     * consistent.
     */
    public static final long HW_PUSH_BUZID = 12804L; // 华为推送  //你自己的华为id
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID"; //华为推送  //你自己的华为id
    public static final long XM_PUSH_BUZID = 12822;  // 小米推送 //你自己的小米id
    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID"; //小米推送 //你自己的小米id

    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";  //小米推送 //你自己的小米id
    public static final long OPPO_PUSH_BUZID = 12807;    //你自己的OPPO id
    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID"; //你自己的OPPO id
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY"; //你自己的OPPO id
    public static final String OPPO_PUSH_SECRET = "YOUR_OPPO_PUSH_SECRET"; //你自己的OPPO id

    public static final long VIVO_PUSH_BUZID = 12820; //你自己的vivo id
    public static final String VIVO_PUSH_APPID = "YOUR_VIVO_PUSH_APPID"; //你自己的vivo id
    public static final String VIVO_PUSH_APPKEY = "YOUR_VIVO_PUSH_APPKEY"; //你自己的vivo id
}
