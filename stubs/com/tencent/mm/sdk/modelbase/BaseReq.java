// Stand-in for BaseReq of the old WeChat SDK com.tencent.mm.sdk (libammsdk.jar, billing, not on
// Maven): the base of a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
