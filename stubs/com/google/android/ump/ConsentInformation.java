/*
 * Stand-in for the consent SDK's consent information, which the registry does not serve.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
	void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
			OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

	int getConsentStatus();

	interface ConsentStatus {
		int NOT_REQUIRED = 1;
		int REQUIRED = 2;
	}

	interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}
}
