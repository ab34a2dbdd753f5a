/*
 * Builds the contact screen with no intent extras, then checks the title view's text and that the
 * back button finishes the screen; the R used here is the one in the ui package.
 */
package com.example.yiwuyou.ui.more;

import android.widget.TextView;

import com.example.yiwuyou.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LianXiWoMenTest {
	@Test
	public void showsItsTitleAndTheBackButtonClosesIt() {
		LianXiWoMen activity = Robolectric.buildActivity(LianXiWoMen.class).setup().get();
		assertEquals("关于我们", ((TextView) activity.findViewById(R.id.Show_text)).getText().toString());
		activity.findViewById(R.id.iBtn_Back).performClick();
		assertTrue(activity.isFinishing());
	}
}
