/*
 * Builds the three-item dialog on the application context. setText goes to the first item, and
 * taps on items two and three, but not one, reach the click listener in order. setColor(i, on)
 * takes a 1-based item number: on gives white text on #2477ab, off gives #c9c9c9 text on white.
 */
package com.example.yiwuyou.wegit;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.example.yiwuyou.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TuiChuDialogTest {
	@Test
	public void itemsTwoAndThreeReachTheListenerAndSetColorSwitchesEachItem() {
		List<View> tapped = new ArrayList<View>();
		// The listener records each clicked view, so the test can check both which items were
		// tapped and in what order.
		TuiChuDialog dialog = new TuiChuDialog(RuntimeEnvironment.getApplication(), tapped::add);
		dialog.show();
		assertTrue(dialog.isShowing());
		TextView[] items = { dialog.findViewById(R.id.tv_title_tuichu1), dialog.findViewById(R.id.tv_title_tuichu2),
				dialog.findViewById(R.id.tv_title_tuichu3) };
		dialog.setText("确定退出？");
		assertEquals("确定退出？", items[0].getText().toString());
		for (TextView item : items) {
			item.performClick();
		}
		// items[0] was clicked too but must not appear in the list.
		assertEquals(Arrays.asList(items[1], items[2]), tapped);

		for (int i = 1; i <= 3; i++) {
			// i runs from 1 to 3, so setColor(1, …) must colour items[0].
			dialog.setColor(i, true);
			assertEquals(Color.WHITE, items[i - 1].getCurrentTextColor());
			assertEquals(Color.parseColor("#2477ab"), ((ColorDrawable) items[i - 1].getBackground()).getColor());
			dialog.setColor(i, false);
			assertEquals(Color.parseColor("#c9c9c9"), items[i - 1].getCurrentTextColor());
			assertEquals(Color.WHITE, ((ColorDrawable) items[i - 1].getBackground()).getColor());
		}
	}
}
