/*
 * Tests the order detail screen against the local service. Each test builds the activity with a
 * dingDanId extra; AsyncTask background work runs inline, and one main-looper idle delivers its
 * result to the list. Order 1001 gives two rows totalling 40.0, order 1002 is expected to have no
 * items, and a stopped server covers the failure path.
 */
package com.example.yiwuyou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiwuyou.util.Configure;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.LDServerice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_DaingDanDetailTest {
	private LDServerice server;

	@Before
	public void setUp() throws Exception {
		// Port 0 picks a free port for each test, and Configure.serverurl is static, so every test
		// must point it at its own server.
		server = new LDServerice(0);
		Configure.serverurl = server.url();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
		// Drops the executor override so later tests get the default AsyncTask scheduling.
		ShadowPausedAsyncTask.reset();
	}

	private Activity_DaingDanDetail open(String dingDanId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_DaingDanDetail.class);
		Activity_DaingDanDetail activity = Robolectric.buildActivity(Activity_DaingDanDetail.class,
				intent.putExtra("dingDanId", dingDanId)).setup().get();
		// One idle delivers the load's onPostExecute, and any toast it shows, before the test
		// reads the views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheRowsAndTotalOfAnOrder() {
		Activity_DaingDanDetail activity = open("1001");
		View screen = activity.getWindow().getDecorView();
		assertEquals("订单详情", text(screen, R.id.Show_text));
		// The total is Σ count × price over both rows of 1001, e.g. the second row adds 9.0 × 1;
		// it shows with no space after ￥, while row prices have one.
		assertEquals("￥40.0", text(screen, R.id.tv_gouwuche_totals));
		ListView list = activity.findViewById(R.id.list_gouwuches);
		// Counts row views the list has created, not adapter items.
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals("裤子", text(row, R.id.tv_clothesmame));
		assertEquals("￥ 9.0", text(row, R.id.tv_clothesprice));
		assertEquals("数量： 1", text(row, R.id.tv_yifu_count));
		assertNotNull(((ImageView) row.findViewById(R.id.im_yifu_icon)).getDrawable());
		// GONE removes both selection icons from the layout, while INVISIBLE keeps the delete
		// icon's space; the test pins both states.
		assertEquals(View.GONE, row.findViewById(R.id.im_selete_no).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.im_selete_yes).getVisibility());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.im_yifu_delete).getVisibility());
		// A successful load shows no toast; only an empty order does.
		assertNull(ShadowToast.getLatestToast());
		activity.findViewById(R.id.iBtn_Back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theRowsReachTheListOnlyOnTheUiThread() {
		ArrayList<Runnable> loads = new ArrayList<Runnable>();
		// Background work is queued instead of run, so the test decides when it happens.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		ListView list = open("1001").findViewById(R.id.list_gouwuches);
		// Running doInBackground alone must not change the adapter; the rows appear only after the
		// looper delivers onPostExecute.
		loads.get(0).run();
		assertEquals(0, list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void theSubmitIconAndTheBackKeyClose() {
		Activity_DaingDanDetail activity = open("1001");
		activity.findViewById(R.id.btn_gouwuche_submit).performClick();
		assertTrue(activity.isFinishing());
		// A second, separate activity, since the first one is already finishing.
		activity = open("1001");
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Back must hand RESULT_OK to the caller instead of the default RESULT_CANCELED.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void anOrderWithNoItemsSaysSo() {
		ListView list = open("1002").findViewById(R.id.list_gouwuches);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("没有信息！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theServiceDownLeavesTheListEmptyWithoutAToast() {
		// Stopped before open, so the fetch fails. Unlike order 1002, the list stays empty without
		// a toast, and the total falls back to 0.0.
		server.stop();
		Activity_DaingDanDetail activity = open("1001");
		assertEquals(0, ((ListView) activity.findViewById(R.id.list_gouwuches)).getAdapter().getCount());
		assertEquals("￥0.0", text(activity.getWindow().getDecorView(), R.id.tv_gouwuche_totals));
		assertNull(ShadowToast.getLatestToast());
	}
}
