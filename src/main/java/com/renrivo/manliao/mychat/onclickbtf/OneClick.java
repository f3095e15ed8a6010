package com.renrivo.manliao.mychat.onclickbtf;

/**
 * One click source: check() is true when it is called again within the cool-down.
 */
public class OneClick {
    private static final int CLICK_DELAY_TIME = 1000;
    private final String methodName;
    private long lastClickTime = 0;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
