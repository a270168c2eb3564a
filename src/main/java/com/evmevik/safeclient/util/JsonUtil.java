/*
 * Reads server replies with fastjson. getValue drops a leading byte-order mark, parses the text to
 * a JSONObject and looks up one key; the code, status and message getters are single-key lookups
 * built on it. getMode, getMode2 and json2Bean all go through fromJson. Parse errors are caught:
 * lookups give "" or 0, and bean mapping gives null.
 */
package com.evmevik.safeclient.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * 服务器返回的 JSON 读取: 信封 {"code"/"status", "message"/"msg", "data"} 与按字段名映射的 bean.
 * 取值的方法在键不存在或内容不是 JSON 对象时返回 "" (调用处用 TextUtils.isEmpty 判断).
 */
public class JsonUtil {

    /** 键 key 的值的文本 (对象/数组为其 JSON 文本), 没有时为 "" */
    public static String getValue(String json, String key) {
        JSONObject object = parse(json);
        if (object == null) {
            return "";
        }
        // Numbers and booleans come back as their text, so 200 becomes "200"; nested objects and
        // arrays come back as JSON text.
        String value = object.getString(key);
        return value == null ? "" : value;
    }

    /** 键 key 的数值, 没有或不是数字时为 0 */
    public static Double getValueToDouble(String json, String key) {
        try {
            return Double.parseDouble(getValue(json, key));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static int getCode(String json) {
        return toInt(getValue(json, "code"));
    }

    public static int getStatus(String json) {
        return toInt(getValue(json, "status"));
    }

    public static String getMessage(String json) {
        return getValue(json, "message");
    }

    public static String getMsg(String json) {
        return getValue(json, "msg");
    }

    /** 整段 JSON 按字段名映射为 clazz (解析失败为 null) */
    public static <T> T getMode(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T getMode2(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // SupportNonPublicField lets fastjson fill private fields that have no setter.
            return JSON.parseObject(stripBom(json), clazz, Feature.SupportNonPublicField);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JSONObject parse(String json) {
        try {
            Object value = JSON.parse(stripBom(json));
            // A top-level array or scalar has no keys to look up, so it is handled like text that
            // failed to parse.
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String stripBom(String json) {
        // Drops a leading U+FEFF before parsing; null passes through unchanged.
        return json != null && json.startsWith("\uFEFF") ? json.substring(1) : json;
    }

    private static int toInt(String value) {
        try {
            // The value is parsed as a double first, so "200.0" still reads as 200. Fractions are
            // truncated, so "3.9" gives 3, and "" or text that is not a number gives 0.
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
