// Stand-in for IWXAPI of the old WeChat SDK com.tencent.mm.sdk (libammsdk.jar, billing, not on
// Maven): the link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
