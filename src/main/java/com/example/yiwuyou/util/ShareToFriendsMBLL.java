/*
 * Builds a plain-text ACTION_SEND intent with a share subject and download text, then opens the
 * system chooser so the user can pick an app to send it with.
 */
package com.example.yiwuyou.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ShareToFriendsMBLL {
	// 分享给好友
	public static void shareForFriend(Context context, View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "快乐分享");
		String text = "衣无忧app下载地址......\n";
		text += "http://shouji.baidu.com/soft/item?docid=7921263&from=&f=search_app_衣无忧%40list_1_image%401%40header_all_input";
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// NEW_TASK lets startActivity succeed even when the context is not an Activity, for
		// example the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent, "分享 快乐分享 给好友"));
	}
}
