/*
 * Checks two pieces of util code under Robolectric: that the manifest's application class is
 * Configure, and that ShareToFriendsMBLL.shareForFriend wraps a plain-text ACTION_SEND intent in a
 * chooser.
 */
package com.example.yiwuyou.util;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigureTest {
	@Test
	public void theManifestStartsConfigure() {
		// RuntimeEnvironment.getApplication returns the application class named in the manifest,
		// so Configure.onCreate has run before each test.
		assertTrue(RuntimeEnvironment.getApplication() instanceof Configure);
	}

	@Test
	public void shareStartsAChooserAroundTheDownloadText() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A bare Activity is enough, and the call must accept null as its second argument.
		ShareToFriendsMBLL.shareForFriend(activity, null);
		// getNextStartedActivity returns the intent given to startActivity without launching
		// anything; the chooser carries the SEND intent as EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享 快乐分享 给好友", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("快乐分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Checks only that the text contains the download link, so the rest of the text can
		// change.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://shouji.baidu.com/soft/item?docid=7921263"));
	}
}
