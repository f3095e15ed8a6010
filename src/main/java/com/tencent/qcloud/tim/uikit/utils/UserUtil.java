/*
 * Global mutable holder for one user ID string, null until assigned.
 */
package com.tencent.qcloud.tim.uikit.utils;

public class UserUtil {

    public static String uID ;
}
