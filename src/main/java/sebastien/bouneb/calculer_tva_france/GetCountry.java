package sebastien.bouneb.calculer_tva_france;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Asks the app's server for the country of the caller's address and hands the answer to
 * MainActivity.mHandlerb under "countrycodefromip". countrycodebyip tells that the server
 * answered, validcountry that the answer is a two-letter code.
 */
public class GetCountry extends Thread {
	static boolean countrycodebyip;
	static boolean validcountry;

	/**
	 * The app's server, from the default preferences' "server"; runs and tests point it at this
	 * machine.
	 */
	static String server(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("server", "https://calc-service.example/translator/vatcalculator/");
	}

	@Override
	public void run() {
		String answer = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(server(MainActivity.hostActivity2) + "country.php").openConnection();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				answer = reader.readLine();
				reader.close();
			}
		} catch (IOException e) {
			// no answer: the country found on the device stays
		}
		countrycodebyip = answer != null;
		validcountry = countrycodebyip && answer.trim().matches("[a-zA-Z]{2}");
		Message message = MainActivity.mHandlerb.obtainMessage();
		Bundle data = new Bundle();
		data.putString("countrycodefromip", validcountry ? answer.trim().toLowerCase(Locale.ENGLISH) : answer);
		message.setData(data);
		MainActivity.mHandlerb.sendMessage(message);
	}
}
