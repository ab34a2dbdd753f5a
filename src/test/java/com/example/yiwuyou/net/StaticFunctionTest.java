/*
 * Checks the fallbacks of all three service calls when nothing listens: the server is started only
 * to get a free address and is stopped before any call, so each call must give false, an empty
 * list or "0" rather than throw.
 */
package com.example.yiwuyou.net;

import com.example.yiwuyou.util.Configure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LDServerice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StaticFunctionTest {
	@Test
	public void aServiceThatIsGoneAnswersNothing() throws Exception {
		LDServerice server = new LDServerice(0);
		Configure.serverurl = server.url();
		server.stop();
		assertFalse(StaticFunction.checkInternetConnection(Configure.serverurl, "utf-8", null));
		assertTrue(StaticFunction.GetYiFuDetail("1001").isEmpty());
		assertEquals("0", StaticFunction.GetDingDanTiJiao("1001", "40.0", "微信支付", "T1001", "buyer@mail.example"));
	}
}
