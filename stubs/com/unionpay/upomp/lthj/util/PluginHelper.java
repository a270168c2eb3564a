// Stand-in for the UnionPay UPOMP payment plugin's PluginHelper (billing, not rebuilt): no plugin
// is launched and nothing is paid; the handler gets (later, as Message.obj) the plugin's XML
// answer saying that the payment was not made (respCode other than "0000").
package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.nio.charset.StandardCharsets;

public class PluginHelper {
    public static void LaunchPlugin(Activity activity, Handler handler, Bundle bundle) {
        String answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<upomp application=\"LanchPay.Rsp\" version=\"1.0.0\">"
                + "<respCode>9999</respCode><respDesc>支付未完成</respDesc></upomp>";
        handler.obtainMessage(0, answer.getBytes(StandardCharsets.UTF_8)).sendToTarget();
    }
}
