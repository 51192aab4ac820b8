/* Stand-in for the Google Mobile Ads SDK's AdRequest (the ads SDK is on no registry here): it carries nothing. */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
