/*
 * One Gson instance serves every call. JsonParseException and subclasses such as
 * JsonSyntaxException are caught, while other exceptions pass through to the caller.
 */
package com.braveto.swapp.utility;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 解析工具，按字段名绑定；无法解析时返回 null。
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
