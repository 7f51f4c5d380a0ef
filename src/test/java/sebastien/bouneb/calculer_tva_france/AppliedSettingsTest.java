/*
 * Checks how values committed to the default preferences before a start change the main screen.
 * Each test stores France first so that no detection runs, writes the settings, starts a new
 * activity, and then reads its labels, background, window flags, orientation, vibrator and
 * computed amounts.
 */
package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What the settings change on the main screen: its language, colour, screen, orientation, vibration and numbers. */
public class AppliedSettingsTest extends AppTest {

	@Test
	public void labelsAndMenuFollowTheChosenLanguage() {
		france();
		// Each row holds a langchoice value, then the expected net label, custom-rate label and
		// first menu entry.
		String[][] languages = { { "2", "Net Amount (excluding TVA)", "Custom rate", "Settings" },
				{ "3", "Montant HT (Hors Taxe)", "Taux personnalisé", "Réglages" },
				{ "4", "Prezzo senza TVA", "Percentuale personalizzata", "Impostazioni" },
				{ "5", "Precio sin IVA", "Tarifa personalizada", "Configuraciones" } };
		for (String[] language : languages) {
			defaults().edit().putString("langchoice", language[0]).commit();
			// Each language gets its own activity, started after its choice is committed.
			MainActivity activity = start();
			assertEquals(language[1], text(activity, R.id.texteht));
			assertEquals(language[2], text(activity, R.id.customrate));
			assertEquals(language[3], ((ListView) activity.findViewById(R.id.menu)).getAdapter().getItem(0));
		}
	}

	@Test
	public void automaticFollowsTheDeviceCountry() {
		france();
		// With langchoice left unset, the labels follow the device locale: an Italian locale gives
		// Italian, and a Japanese one, which is not among the languages above, gives English.
		Locale.setDefault(new Locale("it", "IT"));
		assertEquals("Prezzo senza TVA", text(start(), R.id.texteht));
		Locale.setDefault(new Locale("ja", "JP"));
		assertEquals("Net Amount (excluding TVA)", text(start(), R.id.texteht));
	}

	@Test
	public void colourScreenOrientationVibrationAndDecimalsApplyOnReturn() {
		france();
		defaults().edit().putString("bgcolor", "#000000").putBoolean("keepscreenon", true)
				.putBoolean("keeplandscape", true).putBoolean("keepvibrating", false).commit();
		// With position1 at 0 in the "test" store, results keep one decimal, as the asserts below
		// show.
		RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).edit().putInt("position1", 0).commit();
		MainActivity activity = start();

		assertEquals(0xff000000, ((ColorDrawable) activity.findViewById(R.id.principal0).getBackground()).getColor());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		((RadioGroup) activity.findViewById(R.id.hour_radio_group)).getChildAt(1).performClick();
		assertEquals(false, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		type((EditText) activity.findViewById(R.id.caseht), "1.26");
		// 1.26 at 10% is 0.126, shown as 0.1; the gross of 1.386 is shown as 1.4.
		assertEquals("0.1", text(activity, R.id.casetva));
		assertEquals("1.4", text(activity, R.id.casettc));
	}

	@Test
	public void theDefaultsAndAnUnreadableColour() {
		france();
		defaults().edit().putString("bgcolor", "blue-ish").commit();
		MainActivity activity = start();

		// A colour that cannot be read falls back to the default background.
		assertEquals(0xff22264b, ((ColorDrawable) activity.findViewById(R.id.principal0).getBackground()).getColor());
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		((RadioGroup) activity.findViewById(R.id.hour_radio_group)).getChildAt(1).performClick();
		assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		type((EditText) activity.findViewById(R.id.caseht), "1.26");
		// By default two decimals are kept, so 0.126 shows as 0.13.
		assertEquals("0.13", text(activity, R.id.casetva));
	}
}
