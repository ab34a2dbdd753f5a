/*
 * Runs the payment result screen against the WeChat SDK stub and the local service. Configure's
 * static orderId, orderJiaGe and OutTradNo must be set before the screen is built, since the
 * submission posts them. The stub's pay code picks the branch: 0 submits the order, -2 cancels,
 * and the default -1 fails.
 */
package com.example.yiwuyou.ui.wxapi;

import android.app.Activity;
import android.os.Looper;

import com.example.yiwuyou.ui.Activity_DingDanQueRen;
import com.example.yiwuyou.util.Configure;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.LDServerice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
	private LDServerice server;

	@Before
	public void setUp() throws Exception {
		server = new LDServerice(0);
		Configure.serverurl = server.url();
		Configure.orderId = "1001";
		Configure.orderJiaGe = "40.0";
		Configure.OutTradNo = "T1001";
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
		ShadowPausedAsyncTask.reset();
		// Restores the stub's default unpaid code for the next test.
		WXAPIFactory.setPayErrCode(-1);
	}

	// 微信打开支付结果页面，返回时页面已关闭
	private void assertPayResult(String toast, String wxResult) {
		WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		// Lets posted UI work, such as the toast after the submission, run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(wxResult, Configure.WXResult);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void aPaidOrderIsSubmittedAndClosesTheConfirmScreen() {
		// Created first, so it sits in Configure.activitys, and the successful payment must finish
		// it.
		Activity_DingDanQueRen queRen = Robolectric.buildActivity(Activity_DingDanQueRen.class).setup().get();
		WXAPIFactory.setPayErrCode(0);
		assertPayResult("支付成功", "1");
		assertTrue(queRen.isFinishing());
		// zhiFu holds the form posted for 1001, which shows that the amount and trade number came
		// from Configure.
		assertEquals("40.0", server.zhiFu.get("1001").get("jiage"));
		assertEquals("微信支付", server.zhiFu.get("1001").get("orderChannel"));
		assertEquals("T1001", server.zhiFu.get("1001").get("outTradeNo"));
	}

	@Test
	public void unpaidCancelledAndRefusedPaymentsFail() {
		assertPayResult("失败", "0");
		WXAPIFactory.setPayErrCode(-2);
		assertPayResult("取消", "0");
		WXAPIFactory.setPayErrCode(0);
		// The service does not know order 9999 and answers "0", so a paid result that the service
		// refuses still shows failure.
		Configure.orderId = "9999";
		assertPayResult("失败", "0");
		// None of the three failures reached zhiFu, including the refused 9999.
		assertTrue(server.zhiFu.isEmpty());
	}
}
