/*
 * Stand-in for the ads SDK's initialisation status, which the registry does not serve.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
