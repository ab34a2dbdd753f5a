/*
 * Configure.activitys holds one reference, so only the most recent instance stays reachable there;
 * creating another overwrites the earlier one.
 */
package com.example.yiwuyou.ui;

import android.app.Activity;
import android.os.Bundle;

import com.example.yiwuyou.util.Configure;

// 订单确认页面：创建时登记到 Configure.activitys，支付成功后由 WXPayEntryActivity 关闭
public class Activity_DingDanQueRen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configure.activitys = this;
	}
}
