/* Stand-in for the Google Mobile Ads SDK's AdListener (the ads SDK is on no registry here). */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(final int errorCode) {
	}
}
