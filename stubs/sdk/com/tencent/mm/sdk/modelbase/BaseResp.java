// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp: the base of an answer from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
