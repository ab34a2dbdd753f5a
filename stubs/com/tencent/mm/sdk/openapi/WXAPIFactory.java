// 替身（stand-in）：微信支付 SDK 不在可用的仓库里，这里不连微信、不收钱。
// handleIntent 总是回应一次支付结果（类型 5），默认未支付（errCode -1）；
// 只有测试自己调用 setPayErrCode 才能改成别的结果。
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	private static int payErrCode = -1;

	public static void setPayErrCode(int errCode) {
		payErrCode = errCode;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// Ignores the intent and always answers; the real SDK parses it and returns false
				// when unrecognized.
				BaseResp resp = new BaseResp() {
					@Override
					public int getType() {
						return 5;
					}
				};
				resp.errCode = payErrCode;
				handler.onResp(resp);
				return true;
			}
		};
	}
}
