/* Stand-in for the Google Mobile Ads SDK's InterstitialAd (the ads SDK is on no registry here): no network; a
 * requested ad "loads" on the main looper's next turn, and showing it only logs it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "Ads";
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context context) {
	}

	public void setAdUnitId(final String adUnitId) {
		this.mAdUnitId = adUnitId;
	}

	public void setAdListener(final AdListener adListener) {
		this.mAdListener = adListener;
	}

	/**
	 * Every load succeeds here, so onAdFailedToLoad is never called; the Mobile Ads SDK loads over
	 * the network and can fail.
	 */
	public void loadAd(final AdRequest adRequest) {
		Log.i(TAG, "Interstitial requested: " + this.mAdUnitId);
		this.mHandler.post(new Runnable() {
			public void run() {
				InterstitialAd.this.mLoaded = true;
				if (InterstitialAd.this.mAdListener != null) {
					InterstitialAd.this.mAdListener.onAdLoaded();
				}
			}
		});
	}

	/** An ad is shown once for each load. */
	public void show() {
		if (!this.mLoaded) {
			Log.w(TAG, "Interstitial not ready: " + this.mAdUnitId);
			return;
		}
		this.mLoaded = false;
		Log.i(TAG, "Interstitial shown: " + this.mAdUnitId);
	}
}
