/*
 * Checks the main screen with France stored under index 49. A start restores the country, its four
 * rate buttons and the amounts kept under that country's keys. Typing into the net, VAT or gross
 * field recomputes the other two at the checked rate and stores them. The tests also cover rate
 * buttons, custom rates added through a dialog, clearing, and the landscape layout. addRate()
 * drives the add-rate dialog through Robolectric's dialog shadow.
 */
package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

	@Test
	public void startShowsTheStoredCountryItsRatesAndAmounts() {
		france();
		// The amounts are stored under keys ending in 49, and youenableads is off, which hides the
		// ad container.
		store().edit().putString("casemontantht49", "100").putString("casemontanttva49", "20")
				.putString("casemontantttc49", "120").putBoolean("youenableads", false).commit();
		MainActivity activity = start();

		assertEquals("France selected", text(activity, R.id.visitorRun2s));
		// The country button shows the flag drawable created from R.drawable.france.
		assertEquals(R.drawable.france, shadowOf(((ImageButton) activity.findViewById(R.id.paysbtn)).getDrawable()).getCreatedFromResId());
		RadioGroup rates = (RadioGroup) activity.findViewById(R.id.hour_radio_group);
		assertEquals("20% 10% 5.5% 2.1%", rates(rates));
		// With no choice stored, the first rate is the checked one.
		assertTrue(((RadioButton) rates.getChildAt(0)).isChecked());
		assertEquals("100", text(activity, R.id.caseht));
		assertEquals("20", text(activity, R.id.casetva));
		assertEquals("120", text(activity, R.id.casettc));
		assertEquals(View.GONE, activity.findViewById(R.id.adViewContainer).getVisibility());
	}

	@Test
	@Config(qualifiers = "land")
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the keys' text measured as the screen draws it
	public void landscapeStartShowsTheLandscapeScreenAndSettings() {
		france();
		MainActivity activity = start();
		// Under the land qualifier, myportrait is false.
		assertEquals(false, activity.myportrait);
		assertEquals("France selected", text(activity, R.id.visitorRun2s));
		activity.findViewById(R.id.settings).performClick();
		// In landscape, the settings button starts the landscape settings activity.
		assertEquals(UserSettingActivitylandscape.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// the calculator takes nearly the whole height, its last keys and OK shown whole in it
		activity.findViewById(R.id.calcht).performClick();
		View panel = activity.findViewById(R.id.panneaucache);
		// The panel's height is 99% of heightslidemenu, cut down to an int.
		assertEquals((int) (activity.heightslidemenu * 0.99), panel.getLayoutParams().height);
		// Idling lets the layout pass run before the positions are read.
		shadowOf(Looper.getMainLooper()).idle();
		inside(panel, activity.findViewById(R.id.egal));
		inside(panel, activity.findViewById(R.id.btnfermer));
	}

	private static void inside(View panel, View key) {
		int[] panelAt = new int[2];
		int[] keyAt = new int[2];
		panel.getLocationInWindow(panelAt);
		key.getLocationInWindow(keyAt);
		// The key's top and bottom must both lie within the panel's vertical span, in window
		// coordinates.
		assertTrue(keyAt[1] >= panelAt[1] && keyAt[1] + key.getHeight() <= panelAt[1] + panel.getHeight());
		// The key must be at least one text line tall, so that its text is not cut.
		assertTrue(key.getHeight() >= ((TextView) key).getLineHeight());
	}

	private static MainActivity franceStarted() {
		france();
		return start();
	}

	private static EditText field(MainActivity activity, int id) {
		return (EditText) activity.findViewById(id);
	}

	@Test
	public void netToGross() {
		MainActivity activity = franceStarted();
		type(field(activity, R.id.caseht), "100");
		// A net of 100 at 20% gives 20 of VAT and a gross of 120, and the gross is stored under
		// casemontantttc49.
		assertEquals("20", text(activity, R.id.casetva));
		assertEquals("120", text(activity, R.id.casettc));
		assertEquals("120", store().getString("casemontantttc49", null));
	}

	@Test
	public void grossToNet() {
		MainActivity activity = franceStarted();
		// 120 / 1.2 gives a net of 100.
		type(field(activity, R.id.casettc), "120");
		assertEquals("100", text(activity, R.id.caseht));
		assertEquals("20", text(activity, R.id.casetva));
		assertEquals("100", store().getString("casemontantht49", null));
	}

	@Test
	public void vatToNetAndGross() {
		MainActivity activity = franceStarted();
		// 20 / 0.2 gives a net of 100 and a gross of 120.
		type(field(activity, R.id.casetva), "20");
		assertEquals("100", text(activity, R.id.caseht));
		assertEquals("120", text(activity, R.id.casettc));
	}

	@Test
	public void aZeroRateComputesNothingFromTheVat() {
		// The country at index 139 has a checked rate of zero, so a VAT amount cannot be divided
		// back, and net and gross stay empty.
		store().edit().putInt("numcountry", 139).commit();
		MainActivity activity = start();
		type(field(activity, R.id.casetva), "5");
		assertEquals("", text(activity, R.id.caseht));
		assertEquals("", text(activity, R.id.casettc));
	}

	@Test
	public void anAmountThatIsNoNumberGivesEmptyResults() {
		MainActivity activity = franceStarted();
		// A decimal comma is not read as a number.
		type(field(activity, R.id.caseht), "12,5");
		assertEquals("", text(activity, R.id.casetva));
		assertEquals("", text(activity, R.id.casettc));
	}

	@Test
	public void amountsRoundAsTyped() {
		MainActivity activity = franceStarted();
		((RadioGroup) activity.findViewById(R.id.hour_radio_group)).getChildAt(1).performClick();
		type(field(activity, R.id.caseht), "1.45");
		// 1.45 at 10% is 0.145, shown as 0.15; the gross of 1.595 shows as 1.6 because trailing
		// zeros are dropped.
		assertEquals("0.15", text(activity, R.id.casetva));
		assertEquals("1.6", text(activity, R.id.casettc));
	}

	@Test
	public void aRateButtonRecomputesFromTheLastFieldAndIsRemembered() {
		MainActivity activity = franceStarted();
		// The gross is the field typed last, so the rate change below recomputes from it.
		type(field(activity, R.id.casettc), "110");
		((RadioGroup) activity.findViewById(R.id.hour_radio_group)).getChildAt(1).performClick();
		// 110 / 1.1 gives a net of 100 and 10 of VAT.
		assertEquals("100", text(activity, R.id.caseht));
		assertEquals("10", text(activity, R.id.casetva));

		// A new activity still has 10% checked, so the choice was stored.
		RadioGroup rates = (RadioGroup) start().findViewById(R.id.hour_radio_group);
		assertTrue(((RadioButton) rates.getChildAt(1)).isChecked());
		assertEquals(false, ((RadioButton) rates.getChildAt(0)).isChecked());
	}

	private static void addRate(MainActivity activity, String rate) {
		activity.findViewById(R.id.addrate).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(rate);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void aCustomRateIsAddedSelectedAndRemoved() {
		MainActivity activity = franceStarted();
		addRate(activity, "7");
		assertEquals("Rate has been added", ShadowToast.getTextOfLatestToast());
		RadioGroup custom = (RadioGroup) activity.findViewById(R.id.radiogpcustomrates);
		assertEquals("7%", rates(custom));

		type(field(activity, R.id.caseht), "100");
		// A net of 100 at the custom 7% gives 7, and picking it unchecks the standard rates.
		custom.getChildAt(0).performClick();
		assertEquals("7", text(activity, R.id.casetva));
		assertEquals(false, ((RadioButton) ((RadioGroup) activity.findViewById(R.id.hour_radio_group)).getChildAt(0)).isChecked());

		// A long press asks for confirmation; yes removes the button and leaves an empty stored
		// list for the country.
		custom.getChildAt(0).performLongClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to remove the rate of 7%?", shadowOf(confirm).getMessage().toString());
		press(confirm, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, custom.getChildCount());
		assertEquals("", store().getString("ratesbycountry49", null));
	}

	@Test
	public void moreThanTwentyTwoCustomRatesAreAllShownAndSelectable() {
		// The stored form is a list in which each rate is preceded by a comma: ",1,2,…,22".
		StringBuilder stored = new StringBuilder();
		for (int rate = 1; rate <= 22; rate++) {
			stored.append(',').append(rate);
		}
		store().edit().putString("ratesbycountry49", stored.toString()).commit();
		MainActivity activity = franceStarted();
		addRate(activity, "23");
		RadioGroup custom = (RadioGroup) activity.findViewById(R.id.radiogpcustomrates);
		// The 23rd rate is shown too, the last one is selectable, and a new start reads all 23
		// back.
		assertEquals(23, custom.getChildCount());
		type(field(activity, R.id.caseht), "100");
		custom.getChildAt(22).performClick();
		assertEquals("23", text(activity, R.id.casetva));
		assertEquals(23, ((RadioGroup) start().findViewById(R.id.radiogpcustomrates)).getChildCount());
	}

	@Test
	public void aRepeatedCustomRateIsRefused() {
		MainActivity activity = franceStarted();
		addRate(activity, "7");
		// The same rate added twice is refused with a toast, and the list keeps a single 7%.
		addRate(activity, "7");
		assertEquals("This rate has been already added", ShadowToast.getTextOfLatestToast());
		assertEquals("7%", rates((RadioGroup) activity.findViewById(R.id.radiogpcustomrates)));
	}

	@Test
	public void clearEmptiesTheFieldsAndTheirAmounts() {
		MainActivity activity = franceStarted();
		type(field(activity, R.id.caseht), "100");
		activity.findViewById(R.id.button1).performClick();
		assertEquals("", text(activity, R.id.caseht) + text(activity, R.id.casetva) + text(activity, R.id.casettc));
		// A missing key would make this read "nullnull", so both keys must hold empty strings.
		assertEquals("", store().getString("casemontantht49", null) + store().getString("casemontantttc49", null));
	}
}
