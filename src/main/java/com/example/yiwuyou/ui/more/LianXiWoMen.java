/*
 * Shows the activity_lianxiwomen layout, titled 关于我们, with a back button that closes the screen.
 */
package com.example.yiwuyou.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.yiwuyou.ui.R;

public class LianXiWoMen extends Activity {

    private TextView Show_text;
    private ImageButton iBtn_Back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianxiwomen);
        Show_text= (TextView) findViewById(R.id.Show_text);
        Show_text.setText("关于我们");
        iBtn_Back=(ImageButton) findViewById(R.id.iBtn_Back);
        // The back button only calls finish(), so the user returns to the activity that launched
        // this one and no result is set.
        iBtn_Back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }
}
