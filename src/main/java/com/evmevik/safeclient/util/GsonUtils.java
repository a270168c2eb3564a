/*
 * Thin wrappers around one shared Gson instance. getMapDat reads an object into a Map where, as
 * Gson does for Object values, numbers come back as Double, so {"n":1} yields 1.0.
 */
package com.evmevik.safeclient.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** Gson 读取: 按字段名映射 bean, 或读成 Map */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T getData(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static Map<String, Object> getMapDat(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
