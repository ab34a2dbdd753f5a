// 替身（stand-in）：百度地图 SDK 的初始化。真正的 SDK 只有 AAR，要加载 Android 本地地图库，
// 在 JVM 上无法加载；这里只让 Configure.onCreate 能运行，什么也不做。
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
