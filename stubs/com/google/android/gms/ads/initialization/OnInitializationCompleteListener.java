/*
 * Stand-in for the ads SDK's initialisation callback, which the registry does not serve.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
