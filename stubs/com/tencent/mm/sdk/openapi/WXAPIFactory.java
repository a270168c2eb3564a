// Stand-in for WXAPIFactory of the old WeChat SDK com.tencent.mm.sdk (libammsdk.jar, billing, not
// on Maven). Billing is not rebuilt: there is no WeChat app here, so registerApp and sendReq fail,
// a payment request pays nothing and no payment result ever comes back (the order stays unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.w("MicroMsg.SDK", "sendReq: no WeChat app, nothing paid");
                return false;
            }
        };
    }
}
