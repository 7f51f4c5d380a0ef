/*
 * Runs the app against a local HTTP server on a free loopback port and checks two requests: the
 * country lookup on a first start and the check of an ads-removal code. Each test writes the
 * server's address into the default preferences before it starts the app. The server is stopped
 * after each test.
 */
package sebastien.bouneb.calculer_tva_france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The jobs that reach the app's server, here the stand-in from stubs/ on a free loopback port. */
public class ServerTest extends AppTest {
	/**
	 * Null until serve runs, which is why stop checks it.
	 */
	private HttpServer server;

	private void serve(Path table) throws IOException {
		// Port 0 lets the system choose a free port, which is then read back from the server's
		// address for the URL.
		server = StandInServer.start(0, table);
		defaults().edit().putString("server", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
	}

	@After
	public void stop() {
		if (server != null) {
			// A delay of 0 stops the server at once and frees the port before the next test.
			server.stop(0);
		}
	}

	@Test
	public void firstStartTakesTheServersCountryAfterTheLocales() throws Exception {
		serve(Paths.get("stubs/server/countries.tsv"));
		MainActivity activity = start();
		// the locale's country is found first, then the server's replaces it
		assertEquals(139, activity.othercountrynumber);
		waitFor(() -> store().getInt("numcountry", 0) == 49);
		assertEquals("France selected", text(activity, R.id.visitorRun2s));
		assertEquals(R.drawable.france, shadowOf(((ImageButton) activity.findViewById(R.id.paysbtn)).getDrawable()).getCreatedFromResId());
		assertEquals("20% 10% 5.5% 2.1%", rates((RadioGroup) activity.findViewById(R.id.hour_radio_group)));
	}

	@Test
	public void anAnswerThatIsNoCountryCodeLeavesTheCountry() throws Exception {
		Path table = Files.createTempFile("countries", ".tsv");
		// Both loopback forms map to the word france, which is not a two-letter code, so the
		// lookup answers with it and the app refuses it.
		Files.write(table, "127.0.0.0/8 france\n::1/128 france\n".getBytes());
		serve(table);
		MainActivity activity = start();

		waitFor(() -> GetCountry.countrycodebyip);
		// the message follows the flags: give it time to arrive
		Thread.sleep(200);
		// Idling runs the main-thread work the answer queued, so its effect is visible to the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(GetCountry.validcountry);
		// The country stays the one found from the locale, 139, as in the first test.
		assertEquals(139, store().getInt("numcountry", 0));
		assertEquals("United States selected", text(activity, R.id.visitorRun2s));
	}

	@Test
	public void theServerRefusesAnAdsRemovalCode() throws Exception {
		serve(Paths.get("stubs/server/countries.tsv"));
		france();
		MainActivity activity = start();

		activity.findViewById(R.id.settings).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("1");
		// OK sends the code "1"; the server answers 0 to every code.
		press(dialog, AlertDialog.BUTTON_POSITIVE);

		waitFor(() -> "Code invalid".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Code invalid", ShadowToast.getTextOfLatestToast());
		// A refused code stores nothing and leaves the ads visible and enabled.
		assertFalse(store().contains("youenableads"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewContainer).getVisibility());
		assertTrue(activity.enableads);
	}
}
