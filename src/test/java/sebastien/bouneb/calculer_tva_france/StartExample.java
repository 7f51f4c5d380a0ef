package sebastien.bouneb.calculer_tva_france;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start. Robolectric, the app's host here, creates, starts and resumes the launcher
 * activity, MainActivity, and this prints what the main screen shows. -Dqualifiers=land starts it
 * in landscape; -Dserver=http://127.0.0.1:PORT/ points the app at the stand-in server in stubs/.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws InterruptedException {
		RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", ""));
		String server = System.getProperty("server");
		if (server != null) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString("server", server).commit();
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// a first start asks the server for the country: its answer comes back on the main thread
		for (int wait = 0; server != null && !GetCountry.countrycodebyip && wait < 100; wait++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Layout:    " + (activity.myportrait ? "activity_main (portrait)" : "activity_mainb (landscape)"));
		System.out.println("Country:   " + text(activity, R.id.visitorRun2s));
		System.out.println("Rates:     " + text(activity, R.id.textetx) + ": " + rates(activity, R.id.hour_radio_group));
		System.out.println("Custom:    " + text(activity, R.id.customrate) + ": " + rates(activity, R.id.radiogpcustomrates));
		System.out.println(text(activity, R.id.texteht) + ": [" + text(activity, R.id.caseht) + "]");
		System.out.println(text(activity, R.id.vattxt) + ": [" + text(activity, R.id.casetva) + "]");
		System.out.println(text(activity, R.id.textettc) + ": [" + text(activity, R.id.casettc) + "]");
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The rate buttons of a group, the checked one in brackets. */
	private static String rates(MainActivity activity, int id) {
		RadioGroup group = (RadioGroup) activity.findViewById(id);
		StringBuilder rates = new StringBuilder();
		for (int index = 0; index < group.getChildCount(); index++) {
			RadioButton button = (RadioButton) group.getChildAt(index);
			rates.append(button.isChecked() ? " [" + button.getText() + "]" : " " + button.getText());
		}
		return rates.toString().trim();
	}
}
