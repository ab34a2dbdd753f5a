/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent both pass the current intent to the
 * IWXAPI, which calls back onResp. For a pay response, success starts ProgressTaskinitZhiFu to
 * submit the order in the background. Cancel or any other error sets Configure.WXResult to "0",
 * shows a toast and closes. The task reads the order fields that earlier screens must have stored
 * in Configure before payment. On a reply other than "0" it sets WXResult to "1" and, when
 * activitysFlag is 1, also closes the stored Activity_DingDanQueRen.
 */
package com.example.yiwuyou.ui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.yiwuyou.net.StaticFunction;
import com.example.yiwuyou.ui.Activity_DingDanQueRen;
import com.example.yiwuyou.ui.R;
import com.example.yiwuyou.util.Configure;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() matching the newly delivered intent when this activity is
		// reused instead of recreated.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: 微信支付回调
		if (resp.getType() == 5) {
			if (resp.errCode == 0) {
				new ProgressTaskinitZhiFu().execute("");
			} else if (resp.errCode == -2) {
				Configure.WXResult="0";
				Toast.makeText(this, "取消", Toast.LENGTH_SHORT).show();
				WXPayEntryActivity.this.setResult(RESULT_OK);
				WXPayEntryActivity.this.finish();
			} else {
				Configure.WXResult="0";
				Toast.makeText(this, "失败", Toast.LENGTH_SHORT).show();
				WXPayEntryActivity.this.setResult(RESULT_OK);
				WXPayEntryActivity.this.finish();
			}

		}
	}

	// 支付成功后提交订单
	public class ProgressTaskinitZhiFu extends AsyncTask<String, String, String> {
		/**
		 * Stays "0" when the connectivity check fails, and onPostExecute treats that as failure.
		 */
		String result = "0";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			if (StaticFunction.checkInternetConnection(Configure.serverurl,
					"utf-8", WXPayEntryActivity.this)) {
				System.out.print("------------result-------------->>");
				String orderChannel = "微信支付";
				result = StaticFunction.GetDingDanTiJiao(
						Configure.orderId + "", Configure.orderJiaGe,
						orderChannel, Configure.OutTradNo,"buyer@mail.example");
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!"0".equals(result)) {
				Configure.WXResult="1";
				Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
				WXPayEntryActivity.this.setResult(RESULT_OK);
				WXPayEntryActivity.this.finish();
				if (null != Configure.activitys && Configure.activitysFlag == 1) {
					((Activity_DingDanQueRen) Configure.activitys).setResult(RESULT_OK);
					((Activity_DingDanQueRen) Configure.activitys).finish();
				}
			} else {
				Configure.WXResult="0";
				Toast.makeText(WXPayEntryActivity.this, "失败", Toast.LENGTH_SHORT).show();
				WXPayEntryActivity.this.setResult(RESULT_OK);
				WXPayEntryActivity.this.finish();
			}
		}
	}

}
