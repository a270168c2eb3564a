/*
 * Sends HTTP requests through one shared OkHttpClient and reports each outcome to an
 * OnHttpListener on the main thread. getRequest, postRequest and postJsonRequest build the request
 * with HttpUtilHelper, post onBefore to the main-thread Handler, and then enqueue the call with a
 * callback from buildOkCallback. That callback turns each result into a listener call: network
 * errors, empty or unparsable bodies, non-2xx statuses and business codes from the JSON body
 * become onError with a code and message, and success becomes onSuccess with the data field.
 * enqueueRequest skips this wrapping and hands the caller's OkHttp callback straight to the
 * client.
 */
package com.evmevik.safeclient.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtil {
    public static final String RESPONSE_KEY_STATUS = "code";
    public static final String RESPONSE_KEY_MSG = "message";
    public static final String RESPONSE_KEY_DATA = "data";


    private OkHttpClient client;

    private Handler handler;

    /**
     * Connects and writes give up after 3 seconds and reads after 60, so a slow server reply is
     * waited on far longer than a slow connection.
     */
    private HttpUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS).build();
        // OkHttp runs callbacks on its own threads, so every listener call below is posted here to
        // run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final HttpUtil instance = new HttpUtil();

    public static HttpUtil getInstance() {
        return instance;
    }

    /**
     * Only stored and returned; no request path in this class reads it.
     */
    private long version;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * 构建一个okHttpCallback,用于处理响应
     */
    private Callback buildOkCallback(@NonNull OnHttpListener onHttpListener) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DriverHttp", "Network failed url: " + call.request().url().toString(), e);
                handler.post(() -> onHttpListener.onError(StateCode.NET_ERROR.getStateCodeStr(),
                        StateCode.NET_ERROR.getMsg(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = call.request().url().toString();
                // isSuccessful covers statuses 200 to 299; any other status goes to the final
                // branch.
                if (response.isSuccessful()) {
                    // 拿出响应体，这里主要是包装一下异常信息
                    ResponseBody body = response.body();
                    if (body == null) {
                        Log.e("DriverHttp", "Empty body of url: " + url);
                        handler.post(() -> onHttpListener.onError(StateCode.EMPTY_BODY.getStateCodeStr(), StateCode.EMPTY_BODY.getMsg(), null));
                        return;
                    }
                    String bodyStr;
                    try {
                        // string() reads the whole body into memory and closes it, so an
                        // IOException during the read is reported as NET_ERROR, like a lost
                        // connection.
                        bodyStr = body.string();
                    } catch (IOException e) {
                        Log.e("DriverHttp", "Network failed url: " + url, e);
                        handler.post(() -> onHttpListener.onError(StateCode.NET_ERROR.getStateCodeStr(),
                                StateCode.NET_ERROR.getMsg(), e));
                        return;
                    }
                    // A 2xx reply with a zero-length body is treated the same as a missing body.
                    if (TextUtils.isEmpty(bodyStr)) {
                        Log.e("DriverHttp", "Empty body of url: " + url);
                        handler.post(() -> onHttpListener.onError(StateCode.EMPTY_BODY.getStateCodeStr(), StateCode.EMPTY_BODY.getMsg(), null));
                        return;
                    }
                    JSONObject bodyObj;
                    try {
                        // 解析响应体的json数据，用于处理业务层内容
                        bodyObj = JSONObject.parseObject(bodyStr);
                    } catch (Exception e) {
                        Log.e("DriverHttp", "Failed to parse response body.", e);
                        handler.post(() -> onHttpListener.onError(StateCode.BAD_RESPONSE.getStateCodeStr(), StateCode.BAD_RESPONSE.getMsg(), e));
                        return;
                    }
                    // getIntValue yields 0 when the code key is missing. Such a body is neither OK
                    // (1000) nor TOKEN_ERROR (-999), so it reaches onError with code "0".
                    int code = bodyObj.getIntValue(RESPONSE_KEY_STATUS);
                    Object bodyData = bodyObj.get(RESPONSE_KEY_DATA);
                    if (bodyData == null) {
                        // A missing data field becomes an empty object, so onSuccess receives "{}"
                        // rather than null.
                        bodyData = new JSONObject();
                    }
                    // 根据业务状态码来判断业务是否成功，token无效时不通知监听者。
                    if (StateCode.isSuccess(code)) {
                        String data = bodyData.toString();
                        Log.e("DriverHttp", "Success of url: " + url);
                        handler.post(() -> onHttpListener.onSuccess(data));
                    } else if (code != StateCode.TOKEN_ERROR.getStateCode()) {
                        String msg = bodyObj.getString(RESPONSE_KEY_MSG);
                        Log.e("DriverHttp", "Business failed msg: " + msg + " of url: " + url);
                        handler.post(() -> onHttpListener.onError(String.valueOf(code), msg, null));
                    }
                } else {
                    String code = String.valueOf(response.code());
                    // The body is not read on this path, so the response is closed here to release
                    // it.
                    response.close();
                    Log.e("DriverHttp", "Http failed code: " + code + " of url: " + url);
                    // Example: a 404 reaches onError with code "-20002" and message "HTTP状态码:404".
                    handler.post(() -> onHttpListener.onError(StateCode.HTTP_ERROR_CODE.getStateCodeStr(), "HTTP状态码:" + code, null));
                }
            }
        };
    }

    /**
     * 发送Request，并指定Callback
     * @param request Request
     * @param callback Callback
     */
    public void enqueueRequest(Request request, Callback callback) {
        // The callback runs on OkHttp's thread and no onBefore is sent, so the caller handles
        // threading and response parsing itself.
        Log.e("DriverHttp","url:" + request.url().toString() + " method:"+request.method());
        client.newCall(request).enqueue(callback);
    }

    // 开放给外界的get和post请求 ↓
    /**
     * 供外界调取的get请求
     * @param url url
     * @param onHttpListener HttpCallback
     */
    public void getRequest(String url, OnHttpListener onHttpListener) {
        Request request = HttpUtilHelper.buildRequest(url, "GET", null, null);
        Log.e("DriverHttp","url requst:" + url);
        // onBefore is posted to the main Looper queue before the call is enqueued, and the result
        // is posted to the same queue later. As a result, onBefore always runs before onSuccess or
        // onError.
        handler.post(onHttpListener::onBefore);
        Callback callback = buildOkCallback(onHttpListener);
        client.newCall(request).enqueue(callback);
    }

    /**
     * 提供给外界调取的post请求，会将Map中的数据转化成表格数据提交
     * @param url url
     * @param params post请求的参数
     * @param onHttpListener HttpCallback
     */
    public void postRequest(String url, Map<String, String> params, OnHttpListener onHttpListener) {
        Request request = HttpUtilHelper.buildRequest(url, "POST",
                HttpUtilHelper.buildFormRequestBody(params), null);
        Log.e("DriverHttp","url requst:" + url);
        Log.e("DriverHttp","requestParams:" + params.entrySet().toString());
        handler.post(onHttpListener::onBefore);
        Callback callback = buildOkCallback(onHttpListener);
        client.newCall(request).enqueue(callback);
    }

    /**
     * 提供给外界调取的post请求,会将JSONObject转化成JSON数据提交
     * @param url url
     * @param params post请求的参数
     * @param onHttpListener HttpCallback
     */
    public void postJsonRequest(String url, JSONObject params, OnHttpListener onHttpListener) {
        Request request = HttpUtilHelper.buildRequest(url, "POST",
                HttpUtilHelper.buildJsonRequestBody(params), null);
        Log.e("DriverHttp","url requst:" + url);
        // params must be non-null, because toJSONString is called on it both when the body is
        // built and again for this log.
        Log.e("DriverHttp","requestParams:" + params.toJSONString());
        handler.post(onHttpListener::onBefore);
        Callback callback = buildOkCallback(onHttpListener);
        client.newCall(request).enqueue(callback);
    }

    public Object readResolve() {
        // Returns the shared instance in place of this object.
        return getInstance();
    }


    // 内部接口 ↓
    public interface OnHttpListener {
        /**
         * 开放给外界使用，在请求之前调动该方法
         */
        void onBefore();

        /**
         * 请求失败时调用该方法
         * @param errCode 错误码
         * @param errMsg 错误信息
         * @param e 异常
         */
        void onError(String errCode, String errMsg, @Nullable Exception e);

        /**
         * 开放给外界使用，在请求成功后调用该方法
         * @param data 请求的json数据
         */
        void onSuccess(String data);
    }
}
