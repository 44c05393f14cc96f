package com.beldador.utils;

public class Utils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when at least MIN_DELAY_TIME ms passed since the last call, false within that time;
     * every call records its time.
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean flag = currentClickTime - lastClickTime >= MIN_DELAY_TIME;
        lastClickTime = currentClickTime;
        return flag;
    }
}
