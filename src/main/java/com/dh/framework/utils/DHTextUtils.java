package com.dh.framework.utils;

public final class DHTextUtils {

    private DHTextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for an optional minus sign followed by one or more digits. */
    public static boolean isNum(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
