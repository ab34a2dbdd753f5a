// 替身（stand-in）：微信支付 SDK 的请求，只有被调用的部分。
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
