package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;

public class MainScreenTest extends AppTest {

	@Test
	public void startShowsTheStoredCountryItsRatesAndAmounts() {
		france();
		store().edit().putString("casemontantht49", "100").putString("casemontanttva49", "20")
				.putString("casemontantttc49", "120").putBoolean("youenableads", false).commit();
		MainActivity activity = start();

		assertEquals("France selected", text(activity, R.id.visitorRun2s));
		assertEquals(R.drawable.france, shadowOf(((ImageButton) activity.findViewById(R.id.paysbtn)).getDrawable()).getCreatedFromResId());
		RadioGroup rates = (RadioGroup) activity.findViewById(R.id.hour_radio_group);
		assertEquals("20% 10% 5.5% 2.1%", rates(rates));
		assertTrue(((RadioButton) rates.getChildAt(0)).isChecked());
		assertEquals("100", text(activity, R.id.caseht));
		assertEquals("20", text(activity, R.id.casetva));
		assertEquals("120", text(activity, R.id.casettc));
		assertEquals(View.GONE, activity.findViewById(R.id.adViewContainer).getVisibility());
	}
}
