package sebastien.bouneb.calculer_tva_france;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the app's tests share: its stores, its start, and the state its statics keep. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private final Locale device = Locale.getDefault();

	@After
	public void deviceLocale() {
		Locale.setDefault(device);
	}

	@Before
	public void freshApp() {
		// no server unless a test starts the stand-in: a closed port on this machine
		defaults().edit().putString("server", "http://127.0.0.1:1/").commit();
		GetCountry.countrycodebyip = false;
		GetCountry.validcountry = false;
		MainActivity.showotherprivacy = false;
		MainActivity.countrylist = false;
	}

	static SharedPreferences store() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mainactivity", 0);
	}

	static SharedPreferences defaults() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** France stored, so that no detection runs. */
	static void france() {
		store().edit().putInt("numcountry", 49).commit();
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Lets the main thread run what other threads hand it, until done or five seconds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int wait = 0; wait < 200 && !done.getAsBoolean(); wait++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Presses a dialog's button; the dialog hands the press on through the main thread. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types into a field as a user does: the field takes the focus, then the text. */
	static void type(EditText field, String text) {
		field.requestFocus();
		field.setText(text);
	}

	static String rates(RadioGroup group) {
		StringBuilder rates = new StringBuilder();
		for (int index = 0; index < group.getChildCount(); index++) {
			rates.append(((TextView) group.getChildAt(index)).getText()).append(' ');
		}
		return rates.toString().trim();
	}
}
