/*
 * Stand-in for the consent SDK's consent form, which the registry does not serve.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
	void show(Activity activity, OnConsentFormDismissedListener onDismissed);

	interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}
}
