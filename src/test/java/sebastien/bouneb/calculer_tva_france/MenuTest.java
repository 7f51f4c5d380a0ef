/*
 * Checks the side menu: the icon, the margin, an edge swipe and the Menu key open or close it, and
 * its entries start the settings or the store page. open() lets the slide run for half a second
 * and then reports whether the slider sits at x 0. swipe() sends a down, a move and an up along
 * the edge. started() names the next started intent by its data URI, or else by its class.
 */
package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The side menu and the store page it opens. */
public class MenuTest extends AppTest {
	/**
	 * MARKET is the store app's link for this package, and WEB is the same page on the web.
	 */
	static final String MARKET = "market://details?id=sebastien.bouneb.calculer_tva_france";
	static final String WEB = "https://play.google.com/store/apps/details?id=sebastien.bouneb.calculer_tva_france";

	private static boolean open(MainActivity activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return activity.findViewById(R.id.slider).getX() == 0;
	}

	private static void swipe(View edge, float from, float to) {
		long down = SystemClock.uptimeMillis();
		edge.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 100, 0));
		// The midway move makes the touches a drag rather than a tap.
		edge.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
		edge.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, to, 100, 0));
	}

	private static String started(MainActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getData() != null ? intent.getData().toString() : intent.getComponent().getClassName();
	}

	@Test
	public void theIconTheMarginASwipeAndTheMenuKeyOpenAndCloseIt() {
		france();
		MainActivity activity = start();
		activity.findViewById(R.id.menuIcon).performClick();
		assertTrue(open(activity));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
		activity.findViewById(R.id.menumargin).performClick();
		assertEquals(false, open(activity));

		// Dragging right from the edge opens the menu, and dragging back left closes it.
		swipe(activity.findViewById(R.id.menuedge), 5, 300);
		assertTrue(open(activity));
		swipe(activity.findViewById(R.id.menuedge), 300, 5);
		assertEquals(false, open(activity));

		// The Menu key acts on its key-up event.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertTrue(open(activity));
	}

	@Test
	public void itsEntriesOpenTheSettingsAndTheStorePage() {
		france();
		MainActivity activity = start();
		ListView menu = (ListView) activity.findViewById(R.id.menu);
		assertEquals("Settings", menu.getAdapter().getItem(0));
		// Entry 0 starts the settings, and entries 1 and 2 both start the store link.
		for (int entry = 0; entry < 3; entry++) {
			activity.findViewById(R.id.menuIcon).performClick();
			open(activity);
			menu.performItemClick(null, entry, entry);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertEquals(entry == 0 ? UserSettingActivity.class.getName() : MARKET, started(activity));
		}
		// The options item votreavisbtn also starts the store link.
		shadowOf(activity).clickMenuItem(R.id.votreavisbtn);
		assertEquals(MARKET, started(activity));
	}

	@Test
	public void withoutAStoreAppTheStorePageOpensOnTheWeb() {
		france();
		MainActivity activity = start();
		// With activity checks on, only intents that have a registered handler resolve; only the
		// web link has one here, so the web page is the one that opens.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
		shadowOf(activity).clickMenuItem(R.id.votreavisbtn);
		assertEquals(WEB, started(activity));
	}
}
