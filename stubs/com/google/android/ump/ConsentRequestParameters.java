/*
 * Stand-in for the consent SDK's request parameters, which the registry does not serve.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
	public static class Builder {
		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
