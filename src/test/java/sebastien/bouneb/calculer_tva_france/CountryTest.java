/*
 * Checks the country choice. Picking from the list panel switches the rates, labels, restored
 * amounts and stored index, and Back closes the panel before it leaves the screen. On a first
 * start with nothing stored, the country comes from the SIM and then from the locale. sim() sets
 * the SIM country through Robolectric's telephony shadow before the start.
 */
package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The country: the list, the Back key that closes it, and the detection on a first start. */
public class CountryTest extends AppTest {

	private static void sim(String country) {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimCountryIso(country);
	}

	@Test
	public void theListSwitchesCountryRatesAmountsAndLabels() {
		france();
		// The amounts are stored under keys ending in 68, the index of Italy, so picking Italy
		// must restore them.
		store().edit().putString("casemontantht68", "50").putString("casemontanttva68", "11")
				.putString("casemontantttc68", "61").commit();
		MainActivity activity = start();

		activity.findViewById(R.id.paysbtn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.panneaucache2).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.lstitems);
		// The list offers 147 countries.
		assertEquals(147, list.getAdapter().getCount());
		list.performItemClick(null, 68, 68);

		assertEquals(View.INVISIBLE, activity.findViewById(R.id.panneaucache2).getVisibility());
		assertEquals("Italy selected", text(activity, R.id.visitorRun2s));
		assertEquals("22% 10% 5% 4%", rates((RadioGroup) activity.findViewById(R.id.hour_radio_group)));
		// The labels take the picked country's name for the tax.
		assertEquals("Net Amount (excluding IVA)", text(activity, R.id.texteht));
		assertEquals("50", text(activity, R.id.caseht));
		assertEquals("61", text(activity, R.id.casettc));
		assertEquals(68, store().getInt("numcountry", 0));
		// the rate is stored for the country picked, as every reader expects
		assertEquals(0.22, Double.longBitsToDouble(store().getLong("currenttxtva68", 0)), 0);
		// No rate is left under the key without a country suffix.
		assertFalse(store().contains("currenttxtva"));
	}

	@Test
	public void backClosesTheListFirstThenLeaves() {
		france();
		MainActivity activity = start();
		activity.findViewById(R.id.paysbtn).performClick();

		// The first Back only hides the panel, so the activity stays open.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.panneaucache2).getVisibility());
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstStartFindsTheCountryFromTheSimThenTheLocale() {
		// Nothing is stored here, so the SIM's "kr" decides.
		sim("kr");
		assertEquals("South Korea selected", text(start(), R.id.visitorRun2s));

		// index 0 is a country too: an Afghan SIM on an en_US device gives Afghanistan
		store().edit().clear().commit();
		sim("af");
		Locale.setDefault(Locale.US);
		assertEquals("Afghanistan selected", text(start(), R.id.visitorRun2s));
		// Index 0 is stored as a real choice, not treated as a missing value.
		assertEquals(0, store().getInt("numcountry", -1));

		store().edit().clear().commit();
		// An empty SIM country falls back to the locale's region, BS.
		sim("");
		Locale.setDefault(new Locale("en", "BS"));
		assertEquals("Bahamas selected", text(start(), R.id.visitorRun2s));
	}

	@Test
	public void aStoredAfghanistanIsKept() {
		// A stored index of 0 wins over a French SIM.
		store().edit().putInt("numcountry", 0).commit();
		sim("fr");
		assertEquals("Afghanistan selected", text(start(), R.id.visitorRun2s));
		assertEquals(0, store().getInt("numcountry", -1));
	}
}
