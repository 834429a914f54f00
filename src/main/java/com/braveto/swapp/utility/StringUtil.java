package com.braveto.swapp.utility;

import java.util.regex.Pattern;

/**
 * 字符串校验工具
 */
public class StringUtil {
    /**
     * Anchored at both ends: a 1, a digit from 3 to 9, then nine digits, eleven in all. A second
     * digit of 0, 1 or 2 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        // Because of trim, whitespace-only text counts as empty; null also counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 密码长度 6-16 位
     */
    public static boolean isPassLenOk(String password) {
        return password != null && password.length() >= 6 && password.length() <= 16;
    }
}
