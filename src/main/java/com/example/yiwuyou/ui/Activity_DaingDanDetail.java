/*
 * Shows the items of one order. onCreate reads the order id from the intent, binds
 * ClothestAdapters to listClothes and starts ProgressTaskgetYiFuDetail. That task checks the
 * server connection and fetches the order's clothes off the UI thread into listbuffer. Its
 * onPostExecute then copies them into listClothes, refreshes the list and shows the total.
 * listClothes is the list the adapter, the click handlers and the handler all read. The back
 * button, system back, the submit views and a request-0 result close the screen, and system back
 * and the result path set RESULT_OK first.
 */
package com.example.yiwuyou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiwuyou.ui.R;
import com.example.yiwuyou.bean.Clothes;
import com.example.yiwuyou.net.StaticFunction;
import com.example.yiwuyou.util.Configure;
import com.example.yiwuyou.util.LoadingImage;

import java.util.ArrayList;

public class Activity_DaingDanDetail extends Activity implements View.OnClickListener {
	private ImageButton iBtn_Back;
	// 显示
	private TextView Show_text;
	// 全选
	private ImageView im_selete_all;
	// 购物车提交符号
	private ImageView btn_gouwuche_submit;
	// 总价
	private TextView tv_gouwuche_totals;
	// 服装列表
	private ListView list_gouwuches;
	// 底部信息列表
	private LinearLayout ll_gouwuche_submit = null;

	/**
	 * Set to 0 here and not read anywhere in this class.
	 */
	private int DrewableId = 0;
	// 全选标志位
	private boolean selete_all = false;
	private Message message;

	private ArrayList<Clothes> listClothes = new ArrayList<Clothes>();
	/**
	 * Filled by the background task; it is replaced by the list GetYiFuDetail returns, not filled
	 * in place, and its contents are copied into listClothes only after a "true" result.
	 */
	ArrayList<Clothes> listbuffer = new ArrayList<Clothes>();

	// 选择的节点列表
	private ArrayList<Clothes> listClothesSelect = new ArrayList<Clothes>();
	/**
	 * Working buffer for select-all: it collects every item after its flag is set, and listClothes
	 * is then rebuilt from it.
	 */
	private ArrayList<Clothes> listClothesSelectAll = new ArrayList<Clothes>();
	private ArrayList<Clothes> listClothesSelect_no = new ArrayList<Clothes>();

	private ClothestAdapters clothestAdapter;

	// 选择项号
	private int selectPosition = -1;
	/**
	 * Replaced in onCreate by the "dingDanId" extra, which is null when the intent does not carry
	 * it.
	 */
	private String dingDanId = "-1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("Activity_GouWuChe start ");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdandetail);
		// The extra is read as a Serializable and cast, so the caller must have put a String under
		// this key.
		dingDanId = (String) getIntent().getSerializableExtra("dingDanId");

		System.out.println("listClothes.size()== " + listClothes.size());

		// Views must be found before listeners are attached, and the adapter must be set before
		// the task starts so onPostExecute's notifyDataSetChanged reaches it.
		initUi();
		initListener();
		clothestAdapter = new ClothestAdapters();
		list_gouwuches.setAdapter(clothestAdapter);
		// The "" argument is not read by doInBackground.
		new ProgressTaskgetYiFuDetail().execute("");

	}

	// 计算总价格
	private double getJiage() {
		// Sums count times unit price over every item, e.g. 2 at 30.5 plus 1 at 10.0 gives 71.0;
		// an empty or null list gives 0.
		double jiage = 0;
		if (listClothes == null || listClothes.isEmpty()) {
			return jiage;
		}
		for (int i = 0; i < listClothes.size(); i++) {
			int jianshu = listClothes.get(i).getCount();
			Double danjia = listClothes.get(i).getPrice();
			jiage = jiage + jianshu * danjia;
		}
		return jiage;
	}

	private void initUi() {
		iBtn_Back = (ImageButton) findViewById(R.id.iBtn_Back);
		Show_text = (TextView) findViewById(R.id.Show_text);
		im_selete_all = (ImageView) findViewById(R.id.im_selete_all);
		btn_gouwuche_submit = (ImageView) findViewById(R.id.btn_gouwuche_submit);
		tv_gouwuche_totals = (TextView) findViewById(R.id.tv_gouwuche_totals);
		list_gouwuches = (ListView) findViewById(R.id.list_gouwuches);
		ll_gouwuche_submit = (LinearLayout) findViewById(R.id.ll_gouwuche_submit);
		Show_text.setText("订单详情");
		// Runs before the task has loaded anything, so listClothes is empty and this shows ￥0.0
		// until onPostExecute replaces it.
		tv_gouwuche_totals.setText("￥" + getJiage());
	}

	private void initListener() {
		iBtn_Back.setOnClickListener(this);
		im_selete_all.setOnClickListener(this);
		ll_gouwuche_submit.setOnClickListener(this);
		btn_gouwuche_submit.setOnClickListener(this);

		// Select-all is hidden on this screen, while both submit views stay visible and only close
		// the page.
		im_selete_all.setVisibility(View.GONE);
		ll_gouwuche_submit.setVisibility(View.VISIBLE);
		btn_gouwuche_submit.setVisibility(View.VISIBLE);

	}

	// 返回按键
	@Override
	public void onBackPressed() {
		// The caller receives RESULT_OK when the user leaves with system back; the on-screen back
		// button finishes without setting a result.
		setResult(RESULT_OK);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回键
		case R.id.iBtn_Back:
			finish();
			break;

		// 全选
		case R.id.im_selete_all:
			listClothesSelectAll.clear();
			// flag becomes true as soon as one item is unselected; in that case every item is
			// selected, and otherwise (all already selected, or empty list) every item is cleared,
			// so the button toggles.
			boolean flag = false;
			for (int i = 0; i < listClothes.size(); i++) {
				if (!listClothes.get(i).isSelect()) {
					selete_all = false;
					flag = true;
					break;
				}
			}
			if (flag) {
				for (int i = 0; i < listClothes.size(); i++) {
					Clothes clothes = listClothes.get(i);
					clothes.setSelect(true);
					listClothesSelectAll.add(clothes);
				}
			} else {
				for (int i = 0; i < listClothes.size(); i++) {
					Clothes clothes = listClothes.get(i);
					clothes.setSelect(false);
					listClothesSelectAll.add(clothes);
				}
			}

			// listClothes is emptied and refilled from the buffer holding the same objects, so the
			// adapter sees the updated flags in the original order.
			listClothes.clear();
			listClothes.addAll(listClothesSelectAll);
			// 刷新列表
			clothestAdapter.notifyDataSetChanged();
			break;
		// 副结算
		case R.id.ll_gouwuche_submit:
			finish();
			break;
		case R.id.btn_gouwuche_submit:
			finish();
			break;
		default:
			break;
		}

	}

	// 获取已选择的东西
	private ArrayList<Clothes> getSelect() {
		// Splits the rows by their selection flag. An unselected row at selectPosition is left out
		// of listClothesSelect_no.
		listClothesSelect_no.clear();
		// Items are appended to listClothesSelect without clearing it first, and the method hands
		// back listClothes itself, not either split list.
		for (int i = 0; i < listClothes.size(); i++) {
			if (listClothes.get(i).isSelect()) {
				listClothesSelect.add(listClothes.get(i));
			} else {
				if (i != selectPosition) {
					listClothesSelect_no.add(listClothes.get(i));
				}

			}
		}
		return listClothes;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a RESULT_OK return with request code 0 leads on; it is routed through the handler
		// so this screen also finishes with RESULT_OK.
		if (resultCode == RESULT_OK) {
			System.out.println("requestCode==" + requestCode + " resultCode=="
					+ resultCode);
			switch (requestCode) {
			case 0:

				System.out.println("onActivityResult == invork");
				message = new Message();
				message.what = 0;
				handler.sendMessage(message);

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Created without a looper, so it runs on the thread that built the activity, the UI thread;
	 * that lets doInBackground post to it safely.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 结束页面
			case 0:
				setResult(RESULT_OK);
				finish();
				break;
			// 移除条目
			case 258:

				// Relies on selectPosition having been set by a row click to a position still
				// inside listClothes.
				listClothes.remove(selectPosition);

				clothestAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * Caches one row's views in the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public RelativeLayout rl_item_left;
		public ImageView im_selete_no;
		public ImageView im_selete_yes;
		public ImageView im_yifu_icon;
		public TextView tv_clothesmame;
		public TextView tv_clothesprice;
		public TextView tv_yifu_count;
		public ImageView im_yifu_delete;
	}

	class ClothestAdapters extends BaseAdapter {

		@Override
		public int getCount() {
			return listClothes.size();
		}

		@Override
		public Object getItem(int position) {
			return listClothes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled, so every field of the holder is set on each call rather than only
		 * when the row is first inflated.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = (LayoutInflater.from(Activity_DaingDanDetail.this))
						.inflate(R.layout.item_gouwuche_xuanzhe, null);

				viewHolder = new ViewHolder();
				viewHolder.rl_item_left = (RelativeLayout) convertView
						.findViewById(R.id.rl_item_left);
				viewHolder.im_selete_no = (ImageView) convertView
						.findViewById(R.id.im_selete_no);
				viewHolder.im_selete_yes = (ImageView) convertView
						.findViewById(R.id.im_selete_yes);
				viewHolder.im_yifu_icon = (ImageView) convertView
						.findViewById(R.id.im_yifu_icon);
				viewHolder.tv_clothesmame = (TextView) convertView
						.findViewById(R.id.tv_clothesmame);
				viewHolder.tv_clothesprice = (TextView) convertView
						.findViewById(R.id.tv_clothesprice);
				viewHolder.tv_yifu_count = (TextView) convertView
						.findViewById(R.id.tv_yifu_count);
				viewHolder.im_yifu_delete = (ImageView) convertView
						.findViewById(R.id.im_yifu_delete);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (listClothes.get(position).isSelect()) {
				viewHolder.im_selete_no.setVisibility(View.GONE);
				viewHolder.im_selete_yes.setVisibility(View.VISIBLE);
			} else {
				viewHolder.im_selete_yes.setVisibility(View.GONE);
				viewHolder.im_selete_no.setVisibility(View.VISIBLE);
			}

			System.out.println("viewHolder.im_yifu_icon=="
					+ viewHolder.im_yifu_icon);

			System.out.println("listClothes.get(position)==" + listClothes.get(position));

			// A new LoadingImage task is started with the item's photo and the icon view on every
			// bind, including rebinds of recycled rows.
			new LoadingImage(listClothes.get(position).getPhoto())
					.execute(viewHolder.im_yifu_icon);

			// 服装名字
			viewHolder.tv_clothesmame.setText(listClothes.get(position)
					.getClothseName());

			viewHolder.tv_clothesprice.setText("￥ "
					+ listClothes.get(position).getPrice());

			viewHolder.tv_yifu_count.setText("数量： "
					+ listClothes.get(position).getCount());

			viewHolder.rl_item_left.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message message = new Message();
					message.what = 257;
					// The tapped position is stored before the message is sent, so the handler can
					// read it when it handles the message.
					selectPosition = position;
					handler.sendMessage(message);
				}
			});

			// These overrides come after the selection icons were set above, so both selection
			// icons end up hidden and the delete icon keeps its space but is not shown.
			viewHolder.im_selete_yes.setVisibility(View.GONE);
			viewHolder.im_selete_no.setVisibility(View.GONE);
			viewHolder.im_yifu_delete.setVisibility(View.INVISIBLE);
			return convertView;
		}
	}

	/**
	 * Reports its outcome as "error" (no connection), "false" (no items) or "true" (items loaded)
	 * for onPostExecute to act on.
	 */
	private class ProgressTaskgetYiFuDetail extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			// check network
			boolean InternetStatus = StaticFunction.checkInternetConnection(
					Configure.serverurl, "utf-8",
					Activity_DaingDanDetail.this);

			// if no network
			if (!InternetStatus) {
				// Sent from the background thread; the handler switch has no case for 1, and
				// onPostExecute ignores "error", so nothing else is shown.
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
				return "error";
			} else {

				// 后台只取数据；适配器的列表在 onPostExecute（UI 线程）里更新
				listbuffer.clear();
				listbuffer = StaticFunction
						.GetYiFuDetail(dingDanId);
				System.out.println("===listClothes===" + listbuffer.size());
				// An empty list from GetYiFuDetail counts as an order without items and leads to
				// the "没有信息！" toast.
				if (listbuffer.isEmpty()) {
					return "false";
				} else {
					return "true";
				}
			}
		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("true")) {
				listClothes.clear();
				listClothes.addAll(listbuffer);
				clothestAdapter.notifyDataSetChanged();
				// The total comes from the first item's getTotalPrice rather than getJiage; get(0)
				// is in range because "true" is returned only for a non-empty list.
				tv_gouwuche_totals.setText("￥"
						+ listClothes.get(0).getTotalPrice());
			} else if (result.equals("false")) {
				Toast.makeText(Activity_DaingDanDetail.this, "没有信息！",
						Toast.LENGTH_SHORT).show();
			}

		}
	}
}
