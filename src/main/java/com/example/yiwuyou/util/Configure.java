/*
 * Application subclass that starts the Baidu map SDK when the process starts. Its public static
 * fields act as a process-wide store shared between screens: the server address, the clothing
 * selection lists, the current order, the user, screen metrics, the payment outcome and the
 * location. These values last only as long as the process and have no synchronization, so code
 * that reads them depends on the code that writes them having run first.
 */
package com.example.yiwuyou.util;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.example.yiwuyou.bean.Clothes;
import com.example.yiwuyou.bean.GouWuDai;
import com.example.yiwuyou.bean.Position;
import com.example.yiwuyou.bean.Set;
import com.example.yiwuyou.bean.User;

import java.util.ArrayList;

public class Configure extends Application{
	public static String serverurl="http://server.example:27158/LDServerice.asmx";
	public static boolean isDatabaseOprating = false;
	public static ArrayList<Set> homeset = new ArrayList<Set>();
	public static ArrayList<Clothes> listClothesSelect;
	public static ArrayList<Clothes> listClothesSelectGouWuChe;
	public static ArrayList<Clothes> listClothesSelect_no;
	public static ArrayList<Clothes> listClothesDaiZi;
	public static ArrayList<Clothes> listClothes;
	// 姓名
	public static String orderName;
	public static GouWuDai myGouWuDai;
	public static String orderMobile;
	public static String orderSb;
	public static String orderJiaGe;
	public static String orderId;// 订单号Id
	public static String order_id;
	public static String telephone;
	public static Position position;
	public static ArrayList<Position> listPosition;

	public static int user_Id;
	public static User user;
	public static String userId;
	public static String OutTradNo;
	public static int ooo_pixwidth = 0;
	public static int ooo_pixheight = 0;
	public static int ooo_pixdensity = 0;

	/**
	 * Set to "1" when order submission after a WeChat payment succeeds, and to "0" on cancel or
	 * failure. It stays null until a payment callback runs.
	 */
	public static String WXResult;

	// 设置公共的context
	public static Context activitys;
	public static int activitysFlag = 1;

	//当前位置坐标
	public static double latitude = 0;
	public static double longitude = 0;
	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(this);
	}
}
