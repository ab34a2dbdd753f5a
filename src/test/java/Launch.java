/*
 * Builds one screen under Robolectric and prints it as text. Configure.serverurl must point at the
 * local server before the activity is built, because the screen's loads read it when they run.
 * Extras come from system properties, the main looper is drained, and show() walks the visible
 * view tree depth-first, adding two spaces of indent per level.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiwuyou.util.Configure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.LDServerice;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动器（不在测试里）：先启动 stubs/ 里的网络服务替换，让 Configure.serverurl 指向它，
 * 再打开 -Dactivity 指定的页面（-Dextra.名字=值 是字符串 extra），等后台任务完成后打印页面上的文字和 toast。
 * mvn -q test -Dtest=Launch -Dactivity=com.example.yiwuyou.ui.more.LianXiWoMen
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		LDServerice server = new LDServerice(0);
		Configure.serverurl = server.url();
		// Each AsyncTask's background work now runs at once on the calling thread; onPostExecute
		// is still posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(System.getProperty("activity"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("extra.")) {
				// substring(6) strips "extra.", so -Dextra.dingDanId=1001 becomes the string extra
				// dingDanId = "1001".
				intent.putExtra(name.substring(6), System.getProperty(name));
			}
		}
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Draining the main looper delivers UI callbacks of background loads, and any toasts they
		// show, before the screen is printed.
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// isFinishing is true when the screen called finish during setup, as the payment result
		// screen does.
		System.out.println("==== " + screen.getSimpleName() + (activity.isFinishing() ? "（已关闭）" : ""));
		show(activity.getWindow().getDecorView(), "");
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		server.stop();
	}

	private static void show(View view, String indent) {
		// A hidden view skips its whole subtree; isShown also needs every ancestor visible and the
		// view attached to a window.
		if (!view.isShown()) {
			return;
		}
		// TextView is tested first, so Buttons, which are TextViews, print their text; an
		// ImageView prints only when it holds a BitmapDrawable, and any other non-group view
		// prints nothing.
		if (view instanceof TextView) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			CharSequence word = view.getContentDescription();
			System.out.println(indent + "[图片" + (word == null ? "" : " " + word) + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
