/*
 * Keeps string settings in one static map for the whole process; getSettingValue gives null for
 * any key never set.
 */
package com.braveto.swapp;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存接口地址等配置项（键 → 值）。
 * 设置系统属性 swapp.server（如 http://127.0.0.1:8080）时，各地址的协议、主机和端口都换成它，路径不变。
 */
public class Settings {
    private static final Map<String, String> settings = new HashMap<String, String>();

    public static void setSettingValue(String key, String value) {
        String server = System.getProperty("swapp.server");
        if (server != null && !server.isEmpty() && value != null) {
            value = value.replaceFirst("^https?://[^/]+", server.replaceAll("/+$", ""));
        }
        settings.put(key, value);
    }

    public static String getSettingValue(String key) {
        return settings.get(key);
    }
}
