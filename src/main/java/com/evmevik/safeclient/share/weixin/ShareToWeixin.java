/*
 * Builds WeChat share messages for plain text, a web page or an image, and sends each one through
 * a single shared IWXAPI. The constructor creates and registers that API and stores it in a static
 * field, so share_webpage and send, which are static, work only after some instance has been
 * constructed. Each share method fills a WXMediaMessage, and send wraps it in a request with a
 * per-request transaction tag and a scene chosen by isTimeline. Replies are routed through
 * BindhandlerIntent to onResp, which only logs the error code.
 */
package com.evmevik.safeclient.share.weixin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享（WeChat OpenSDK）。isTimeline 为 true 时分享到朋友圈，否则发给好友。
 */
public class ShareToWeixin implements IWXAPIEventHandler {

    /**
     * Upper bound in KB passed to Util.bmpToByteArray for thumbnail bytes.
     */
    private static final int THUMB_MAX_KB = 32;

    /**
     * Static, so each new instance replaces the api used by every share call, including the static
     * ones.
     */
    public static IWXAPI api;

    private final Context context;

    public ShareToWeixin(Context context, String appId) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /** 处理微信回到本页面时带回的结果 */
    public void BindhandlerIntent() {
        // Only an Activity has an intent to read; with any other Context nothing is handled.
        if (context instanceof Activity) {
            api.handleIntent(((Activity) context).getIntent(), this);
        }
    }

    public void share_text(String text, boolean isTimeline) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = text;
        send("text", msg, isTimeline);
    }

    public static void share_webpage(boolean isTimeline, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // Without a thumbnail, the message is sent with no thumbData.
        if (thumb != null) {
            msg.thumbData = Util.bmpToByteArray(thumb, THUMB_MAX_KB);
        }
        send("webpage", msg, isTimeline);
    }

    public void shareWeiXinBitmap(Bitmap bitmap, boolean isTimeline, String title, String description) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        msg.description = description;
        // Scales to 150 px wide and keeps the aspect ratio: a 600x400 bitmap becomes 150x100.
        // Math.max keeps the division off zero when the width is 0.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true);
        msg.thumbData = Util.bmpToByteArray(thumb, THUMB_MAX_KB);
        send("img", msg, isTimeline);
    }

    private static void send(String type, WXMediaMessage msg, boolean isTimeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current time in milliseconds tags each request, for example
        // "img" followed by the millisecond count.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("ShareToWeixin", "onResp errCode=" + resp.errCode);
    }
}
