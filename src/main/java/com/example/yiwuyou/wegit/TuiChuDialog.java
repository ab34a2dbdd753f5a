/*
 * Dialog built from the dialog_tuichu layout with three text rows. The first row shows the
 * caller's text through setText. Clicks on the second and third rows go to the listener given at
 * construction, which tells them apart by the view it receives. setColor switches one row between
 * a highlighted and a plain color scheme.
 */
package com.example.yiwuyou.wegit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.yiwuyou.ui.R;

public class TuiChuDialog extends Dialog implements android.view.View.OnClickListener{
	private TextView tv_title1, tv_title2, tv_title3,tv_title4,tv_title5;
	private int range = 1;
	private SelectGroupDialogListener myListenner;

	/**
	 * i selects row 1, 2 or 3, and any other value does nothing. With flag true the row gets white
	 * text on #2477ab; with flag false it gets #c9c9c9 text on white.
	 */
	public void setColor(int i,boolean flag){
		switch(i){
		case 1:
			if(flag){
			tv_title1.setTextColor(Color.parseColor("#ffffff"));
			tv_title1.setBackgroundColor(Color.parseColor("#2477ab"));
			}else{
				tv_title1.setTextColor(Color.parseColor("#c9c9c9"));
				tv_title1.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			break;
		case 2:
			if(flag){
			tv_title2.setTextColor(Color.parseColor("#ffffff"));
			tv_title2.setBackgroundColor(Color.parseColor("#2477ab"));
			}else{
				tv_title2.setTextColor(Color.parseColor("#c9c9c9"));
				tv_title2.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			break;
		case 3:
			if(flag){
			tv_title3.setTextColor(Color.parseColor("#ffffff"));
			tv_title3.setBackgroundColor(Color.parseColor("#2477ab"));
			}else{
				tv_title3.setTextColor(Color.parseColor("#c9c9c9"));
				tv_title3.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			break;
		default:break;
		}
	}
	public TuiChuDialog(Context context, SelectGroupDialogListener myListenner) {
		super(context, R.style.myDialogTheme);
		this.myListenner = myListenner;
		// The content view is set in the constructor so the findViewById calls below can find the
		// rows before the dialog is shown.
		setContentView(R.layout.dialog_tuichu);

		tv_title1 = (TextView) findViewById(R.id.tv_title_tuichu1);
		tv_title2 = (TextView) findViewById(R.id.tv_title_tuichu2);
		tv_title3 = (TextView) findViewById(R.id.tv_title_tuichu3);
		
		// Row 1 gets no listener, so tapping it does nothing here.
		tv_title2.setOnClickListener(this);
		tv_title3.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		myListenner.onClick(v);
	}

	public void setText(String str){
		tv_title1.setText(str);
	}
	public interface SelectGroupDialogListener {
		void onClick(View v);
	}
}
