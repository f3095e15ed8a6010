/*
 * Decides whether a click may proceed by keeping one OneClick per flag string in a shared static
 * queue, created with a limit of 200, and returning that record's check() result.
 */
package com.renrivo.manliao.mychat.onclickbtf;

/**
 * 防重复点击管理类
 */
public class AntiShake {
    private static LimitQueue<OneClick> queue = new LimitQueue<>(200);
    /**
     *  检查是否重复点击
     *
     *  obj 为 null 时以调用者的方法名作为标识
     */
    public static boolean check(Object obj) {
        String flag;
        if (obj == null) {
            // Index 2 skips getStackTrace and check themselves, so the flag is the calling
            // method's name.
            StackTraceElement targetStackTrace = Thread.currentThread().getStackTrace()[2];
            flag = targetStackTrace.getMethodName();
        } else {
            flag = obj.toString();
        }

        for (OneClick oneClick : queue.getArrayList()) {
            if (oneClick.getMethodName().equals(flag)) {
                return oneClick.check();
            }
        }

        OneClick oneClick = new OneClick(flag);
        queue.offer(oneClick);
        return oneClick.check();
    }
}
