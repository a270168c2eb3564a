/*
 * Builds OkHttp requests and bodies for HttpUtil. Every request carries the user id and token from
 * UserModel.INSTANCE as headers and forces a network fetch, and bodies are either JSON text or
 * URL-encoded form fields.
 */
package com.evmevik.safeclient.http;

import com.alibaba.fastjson.JSONObject;
import com.evmevik.safeclient.ui.coming.model.UserModel;
import com.evmevik.safeclient.util.LogUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtilHelper {
    private static final MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final String ADT_USER_ID = "ADT-USER-ID";
    private static final String ADT_TOKEN = "ADT-TOKEN";

    /**
     * 构建okhttp的Request
     * @param url url
     * @param method 请求方法 如：post、get
     * @param body 请求参数
     * @param tag 请求的tag
     * @return Request
     */
    public static Request buildRequest(String url, String method, RequestBody body, String tag) {
        LogUtil.loge("123","url" + url);
        // Header values are read from UserModel each time a request is built, so a token change
        // applies to the next request. FORCE_NETWORK skips any response cache, and HttpUtil always
        // passes a null tag.
        return new Request.Builder().
                addHeader(ADT_USER_ID, UserModel.INSTANCE.getUserId()).
                addHeader(ADT_TOKEN,UserModel.INSTANCE.getToken()).
                method(method, body).
                cacheControl(CacheControl.FORCE_NETWORK).
                tag(tag).
                url(url).
                build();
    }

    /**
     * 格式化json数据，供okhttp调用
     * @param jsonObj json数据
     * @return RequestBody
     */
    public static RequestBody buildJsonRequestBody(JSONObject jsonObj) {
        // The media type fixes UTF-8, and fastjson's toJSONString serialises the whole object.
        return RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, jsonObj.toJSONString());
    }

    /**
     * 格式化表格数据，供okhttp调用
     * @param parameters 表格数据
     * @return RequestBody
     */
    public static RequestBody buildFormRequestBody(Map<String, String> parameters) {
        // Fields are added in the map's iteration order, so a HashMap gives no fixed order on the
        // wire. An empty map yields an empty form body.
        FormBody.Builder builder = new FormBody.Builder();
        Set<Map.Entry<String, String>> sets = parameters.entrySet();
        Iterator<Map.Entry<String, String>> iterator = sets.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            builder.add(key, value);
        }
        return builder.build();
    }
}
