// 替身（stand-in）：微信支付 SDK 的接口，只有被调用的部分。
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
