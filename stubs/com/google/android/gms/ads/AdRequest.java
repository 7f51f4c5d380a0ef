/*
 * Stand-in for the ads SDK's ad request, which the registry does not serve: an empty request.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
