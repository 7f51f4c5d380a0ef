/*
 * Checks the rating box on the main screen: hidden on a first start, shown on the start after an
 * amount is typed, holding the amount field disabled until answered, and gone on the start after
 * that. The tests also check what each button starts, the stored "rateit" counter, and how the
 * title follows the default locale.
 */
package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

import org.junit.Test;

/** The rating box that the start after a first edit shows. */
public class RatingTest extends AppTest {

	/**
	 * Seeds the "rateit" counter at 1 before starting, so a test opens straight on a start that
	 * asks, without typing first.
	 */
	private static MainActivity askedToRate() {
		france();
		// commit writes at once, so the start that follows already reads the counter.
		store().edit().putInt("rateit", 1).commit();
		return start();
	}

	private static int box(MainActivity activity) {
		return activity.findViewById(R.id.myrateitbox).getVisibility();
	}

	@Test
	public void theStartAfterAFirstEditAsksOnceInTheDeviceLanguage() {
		france();
		MainActivity first = start();
		assertEquals(View.GONE, box(first));
		type((EditText) first.findViewById(R.id.caseht), "100");

		MainActivity next = start();
		assertEquals(View.VISIBLE, box(next));
		assertEquals("Rate it 5 stars", text(next, R.id.ratingtitle));
		assertEquals(false, next.findViewById(R.id.caseht).isEnabled());
		next.findViewById(R.id.ratingbtnb).performClick();
		assertEquals(View.GONE, box(next));
		assertEquals(true, next.findViewById(R.id.caseht).isEnabled());

		// A third start no longer shows the box: it asks once.
		assertEquals(View.GONE, box(start()));
	}

	@Test
	public void iHateOpensAFeedbackMailAndFiveStarsTheStorePage() {
		MainActivity activity = askedToRate();
		assertEquals("I hate", text(activity, R.id.ratingbtna));
		activity.findViewById(R.id.ratingbtna).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Votre avis à propos de VAT Calculator", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(2, store().getInt("rateit", 0));

		// askedToRate puts the counter back to 1, so the box asks again for the second button.
		activity = askedToRate();
		assertEquals("5 Stars", text(activity, R.id.ratingbtnc));
		activity.findViewById(R.id.ratingbtnc).performClick();
		assertEquals(MenuTest.MARKET, shadowOf(activity).getNextStartedActivity().getData().toString());
		assertEquals(View.GONE, box(activity));
	}

	@Test
	public void theBoxSpeaksFrenchItalianOrSpanish() {
		String[][] titles = { { "fr", "Notez-la 5 étoiles" }, { "it", "Vota 5 stelle" }, { "es", "Calificar 5 estrellas" } };
		for (String[] language : titles) {
			// Each pass sets the default locale before the start, and the box title follows it.
			Locale.setDefault(new Locale(language[0]));
			assertEquals(language[1], text(askedToRate(), R.id.ratingtitle));
		}
	}
}
