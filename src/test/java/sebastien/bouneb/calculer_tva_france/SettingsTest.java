/*
 * Runs the same checks against each of the four settings activities in SCREENS: titles and version
 * in the chosen language, the number-format dialog and its cancel, a language change that restarts
 * the screen, the reset that empties every preference store and starts MainActivity, and the
 * return entry. Entries are reached by position through the screen's list adapter, as a tap would
 * reach them. The main looper is idled after each step so posted dialogs and listeners run before
 * the asserts.
 */
package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The four settings screens: the two of today, and the two for systems before API 11, started directly. */
public class SettingsTest extends AppTest {
	/**
	 * Each test loops over this list and puts the class name in its assertion messages, so a
	 * failure shows which screen broke.
	 */
	static final List<Class<? extends Activity>> SCREENS = Arrays.asList(UserSettingActivity.class,
			UserSettingActivitylandscape.class, UserSettingActivityOld.class, UserSettingActivityOldlandscape.class);

	static Activity open(Class<? extends Activity> screen) {
		// setup creates, starts and resumes the activity, so its preferences exist when it is
		// returned.
		return Robolectric.buildActivity(screen).setup().get();
	}

	static PreferenceScreen screen(Activity activity) {
		// These two hold a PreferenceFragment in the content view; the other two are
		// PreferenceActivity subclasses that hold the screen themselves.
		if (activity instanceof UserSettingActivity || activity instanceof UserSettingActivitylandscape) {
			return ((PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content)).getPreferenceScreen();
		}
		return ((PreferenceActivity) activity).getPreferenceScreen();
	}

	/** Taps an entry as a user does: through the screen's list. */
	static void tap(Activity activity, String key) {
		PreferenceScreen screen = screen(activity);
		ListAdapter entries = screen.getRootAdapter();
		// Every position whose key matches is clicked; a key matching no entry clicks nothing.
		for (int position = 0; position < entries.getCount(); position++) {
			if (key.equals(((Preference) entries.getItem(position)).getKey())) {
				// Calls the list click handler directly, with no parent or view and the position
				// used as the id too.
				screen.onItemClick(null, null, position, position);
			}
		}
		// Idling runs what the click posted, such as its dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensInTheChosenLanguageWithTheVersion() {
		// Language choice "3" gives the French titles checked below.
		defaults().edit().putString("langchoice", "3").commit();
		for (Class<? extends Activity> screen : SCREENS) {
			PreferenceScreen preferences = screen(open(screen));
			assertEquals(screen.getSimpleName(), "Langue", preferences.findPreference("langchoice").getTitle());
			assertEquals(screen.getSimpleName(), "Version 1.0", preferences.findPreference("version").getSummary());
		}
	}

	@Test
	public void formatNumberPreviewsSavesAndReachesTheMainScreen() {
		for (Class<? extends Activity> screen : SCREENS) {
			// Clears the "test" store on each pass so every screen's dialog opens on the default
			// format.
			RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit().clear().commit();
			tap(open(screen), "formatnumber");
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			View spinners = shadowOf(dialog).getView();
			shadowOf(Looper.getMainLooper()).idle();
			TextView preview = (TextView) spinners.findViewById(R.id.result);
			// The default preview: spaces between thousands and a point before the decimals.
			assertEquals(screen.getSimpleName(), "1 234 567 890.12", preview.getText().toString());

			// a point for thousands while the decimal mark is a point: the mark turns to a comma
			((Spinner) spinners.findViewById(R.id.thousandseparator)).setSelection(1);
			shadowOf(Looper.getMainLooper()).idle();
			// Position 0 of the decimal-mark spinner is the comma that the preview shows.
			assertEquals(screen.getSimpleName(), 0, ((Spinner) spinners.findViewById(R.id.decimalmark)).getSelectedItemPosition());
			assertEquals(screen.getSimpleName(), "1.234.567.890,12", preview.getText().toString());
			press(dialog, AlertDialog.BUTTON_POSITIVE);
			// OK stores the spinner positions: position2 the decimal mark, 0 here, and position3
			// the thousands separator, 1 here.
			assertEquals(screen.getSimpleName(), 0, RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).getInt("position2", -1));
			assertEquals(screen.getSimpleName(), 1, RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).getInt("position3", -1));
		}
		// The format saved on the last pass reaches the main screen: 1234.5 is shown as 1.234,5.
		france();
		MainActivity activity = start();
		type((android.widget.EditText) activity.findViewById(R.id.caseht), "1234.5");
		activity.findViewById(R.id.calcht).performClick();
		assertEquals("1.234,5", text(activity, R.id.resultatformatted));
	}

	@Test
	public void cancelKeepsTheStoredFormat() {
		for (Class<? extends Activity> screen : SCREENS) {
			tap(open(screen), "formatnumber");
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(Looper.getMainLooper()).idle();
			((Spinner) shadowOf(dialog).getView().findViewById(R.id.decimalplaces)).setSelection(4);
			shadowOf(Looper.getMainLooper()).idle();
			press(dialog, AlertDialog.BUTTON_NEGATIVE);
			// Cancel leaves position1 unwritten.
			assertEquals(screen.getSimpleName(), false, RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).contains("position1"));
		}
	}

	@Test
	public void aNewLanguageRestartsTheScreenInIt() {
		for (Class<? extends Activity> screen : SCREENS) {
			// Reset on each pass, since the previous pass changed the choice to "4".
			defaults().edit().putString("langchoice", "2").commit();
			Activity activity = open(screen);
			tap(activity, "langchoice");
			// Choosing item index 3 stores the value "4".
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
			shadowOf(Looper.getMainLooper()).idle();

			assertEquals(screen.getSimpleName(), "4", defaults().getString("langchoice", null));
			// The screen finishes and starts itself again; the test builds the restarted screen
			// from that intent to see the new language.
			assertTrue(screen.getSimpleName(), activity.isFinishing());
			Intent restart = shadowOf(activity).getNextStartedActivity();
			assertEquals(screen.getName(), restart.getComponent().getClassName());
			Activity again = Robolectric.buildActivity(screen, restart).setup().get();
			assertEquals(screen.getSimpleName(), "Lingua", screen(again).findPreference("langchoice").getTitle());
		}
	}

	@Test
	public void resetClearsEverythingAndStartsTheAppAgain() {
		for (Class<? extends Activity> screen : SCREENS) {
			// Fills all three stores so the reset has something to clear.
			france();
			defaults().edit().putString("langchoice", "3").commit();
			RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit().putInt("position1", 3).commit();
			Activity activity = open(screen);
			tap(activity, "reset");
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(screen.getSimpleName(), "Voulez-vous vraiment supprimer toutes les données de VAT Calculator?", shadowOf(confirm).getMessage().toString());
			press(confirm, AlertDialog.BUTTON_POSITIVE);

			assertTrue(screen.getSimpleName(), store().getAll().isEmpty());
			assertTrue(screen.getSimpleName(), defaults().getAll().isEmpty());
			assertTrue(screen.getSimpleName(), RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).getAll().isEmpty());
			assertEquals("All data cleared!", ShadowToast.getTextOfLatestToast());
			Intent restart = shadowOf(activity).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
			// FLAG_ACTIVITY_CLEAR_TOP must be set, which finishes the activities above an existing
			// MainActivity in the task.
			assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}

	@Test
	public void returnClosesTheScreen() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity activity = open(screen);
			// Tapping the retour entry finishes the screen.
			tap(activity, "retour");
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}
}
