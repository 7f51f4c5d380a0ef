/*
 * Drives the calculator panel that each amount field's calc button opens. The field's value is
 * loaded into the result, keys build an expression, and = evaluates it. Closing the panel writes
 * the rounded result back into that field, which then recomputes the other two at France's first
 * rate of 20%. opened() stores France, types a net amount and opens the panel from the net field.
 */
package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CalculatorTest extends AppTest {

	private static MainActivity opened(String net) {
		france();
		MainActivity activity = start();
		type((EditText) activity.findViewById(R.id.caseht), net);
		activity.findViewById(R.id.calcht).performClick();
		return activity;
	}

	private static void keys(MainActivity activity, int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void eachFieldOpensItAndTheRoundedResultGoesBack() {
		MainActivity activity = opened("100");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.panneaucache).getVisibility());
		assertEquals("100", text(activity, R.id.resultat));
		keys(activity, R.id.diviser, R.id.trois, R.id.egal);
		// 100 / 3 keeps ten decimals in the raw result and two in the formatted one.
		assertEquals("33.3333333333", text(activity, R.id.resultat));
		assertEquals("33.33", text(activity, R.id.resultatformatted));

		activity.findViewById(R.id.btnfermer).performClick();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.panneaucache).getVisibility());
		assertEquals("33.33", text(activity, R.id.caseht));
		// A net of 33.33 at 20% gives 39.996, which rounds to a gross of 40.
		assertEquals("40", text(activity, R.id.casettc));

		activity.findViewById(R.id.calcttc).performClick();
		assertEquals("40", text(activity, R.id.resultat));
		// 40 + 2 gives a gross of 42, and 42 / 1.2 gives a net of 35.
		keys(activity, R.id.plus, R.id.deux, R.id.btnfermer);
		assertEquals("42", text(activity, R.id.casettc));
		assertEquals("35", text(activity, R.id.caseht));

		activity.findViewById(R.id.calcvat).performClick();
		assertEquals("7", text(activity, R.id.resultat));
		// The VAT is 42 − 35 = 7; doubled it is 14, and 14 / 0.2 gives a net of 70.
		keys(activity, R.id.fois, R.id.deux, R.id.btnfermer);
		assertEquals("14", text(activity, R.id.casetva));
		assertEquals("70", text(activity, R.id.caseht));
	}

	@Test
	public void percentTimesDivideAndParentheses() {
		MainActivity activity = opened("");
		// 200 × 10% evaluates to 20.
		keys(activity, R.id.deux, R.id.zero, R.id.zero, R.id.fois, R.id.un, R.id.zero, R.id.pourcentage, R.id.egal);
		assertEquals("20", text(activity, R.id.resultat));
		// A long press on clear empties the whole expression, as the end of the next test also
		// shows.
		activity.findViewById(R.id.clear).performLongClick();
		// (1 + 2) / 4 − .5: a leading decimal point reads as 0.5, so the result is 0.75 − 0.5 =
		// 0.25.
		keys(activity, R.id.parentheseouverte, R.id.un, R.id.plus, R.id.deux, R.id.parenthesefermee, R.id.diviser,
				R.id.quatre, R.id.moins, R.id.virgule, R.id.cinq, R.id.egal);
		assertEquals("0.25", text(activity, R.id.resultat));
		keys(activity, R.id.fois, R.id.un, R.id.zero, R.id.zero, R.id.zero, R.id.zero, R.id.zero, R.id.zero, R.id.egal);
		// 0.25 × 1000000 = 250000, formatted with a space between the thousands.
		assertEquals("250 000", text(activity, R.id.resultatformatted));
	}

	@Test
	public void anInputThatCannotBeEvaluatedShowsAnErrorThatOneDeleteClears() {
		MainActivity activity = opened("");
		// "7+" cannot be evaluated, so both result fields show the error text.
		keys(activity, R.id.sept, R.id.plus, R.id.egal);
		assertEquals("Erreur de saisie", text(activity, R.id.resultat));
		assertEquals("Erreur de saisie", text(activity, R.id.resultatformatted));
		// A single clear after an error empties the result, whereas after "12" it removes only the
		// last digit.
		keys(activity, R.id.clear);
		assertEquals("", text(activity, R.id.resultat));

		keys(activity, R.id.un, R.id.deux, R.id.clear);
		assertEquals("1", text(activity, R.id.resultat));
		activity.findViewById(R.id.clear).performLongClick();
		assertEquals("", text(activity, R.id.resultat));
	}

	@Test
	public void aLongPressCopiesTheResult() {
		MainActivity activity = opened("1234.5");
		// A long press copies the formatted text, thousands space included, and confirms it with a
		// toast.
		activity.findViewById(R.id.resultatformatted).performLongClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("1 234.5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Result copied", ShadowToast.getTextOfLatestToast());
	}
}
