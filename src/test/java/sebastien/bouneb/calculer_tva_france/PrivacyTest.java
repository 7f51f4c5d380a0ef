/*
 * Follows the privacy path across two activities. The main screen starts the settings, a tap on
 * "Privacy" finishes them, and the main screen, once resumed with focus, shows its privacy panel.
 * The panel's tyb button opens a dialog whose buttons turn personalised ads off or on in the
 * "mainactivity" store, and mycancel hides the panel.
 */
package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PrivacyTest extends AppTest {

	@Test
	public void privacyFromTheSettingsShowsThePanelAndItsPersonalisedAdsChoice() {
		france();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = main.get();
		activity.findViewById(R.id.settings).performClick();
		// The settings are built from the very intent the main screen started.
		UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		SettingsTest.tap(settings, "Privacy");
		assertTrue(settings.isFinishing());

		// Pausing, resuming and regaining focus replay the return to the main screen, which is
		// when the panel is expected.
		main.pause().resume().windowFocusChanged(true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mysettings).getVisibility());

		activity.findViewById(R.id.tyb).performClick();
		Dialog choice = ShadowDialog.getLatestDialog();
		assertTrue(choice.isShowing());
		choice.findViewById(R.id.ButtonNotOK).performClick();
		assertEquals("OFF", text(activity, R.id.tyb));
		// Both reads default to true, so a missing key would also fail these checks.
		assertFalse(store().getBoolean("personaliazedadsaccept", true));
		assertFalse(store().getBoolean("boxpersonaliazedadsaccept", true));

		activity.findViewById(R.id.tyb).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ButtonOK).performClick();
		assertEquals("ON", text(activity, R.id.tyb));
		assertTrue(store().getBoolean("personaliazedadsaccept", false));

		activity.findViewById(R.id.mycancel).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.mysettings).getVisibility());
	}
}
