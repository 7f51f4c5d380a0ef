/*
 * Stand-in for the consent SDK's entry point, which the registry does not serve. The consent
 * update always succeeds and no consent is required, so the form is never shown.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
	public static ConsentInformation getConsentInformation(Context context) {
		return new ConsentInformation() {
			@Override
			public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
					OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
				onSuccess.onConsentInfoUpdateSuccess();
			}

			@Override
			public int getConsentStatus() {
				return ConsentStatus.NOT_REQUIRED;
			}
		};
	}

	public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
			OnConsentFormLoadFailureListener onFailure) {
		onSuccess.onConsentFormLoadSuccess(new ConsentForm() {
			@Override
			public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
				onDismissed.onConsentFormDismissed(null);
			}
		});
	}

	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(ConsentForm consentForm);
	}

	public interface OnConsentFormLoadFailureListener {
		void onConsentFormLoadFailure(FormError formError);
	}
}
