/*
 * Shows a preference screen backed by the shared preferences file named "settings", loaded from
 * the settings XML resource. It starts an interstitial ad load as soon as the activity is created
 * and shows the ad once it has loaded. Two entries open store links through view intents, and a
 * missing handler app is ignored. The three other keyed entries get click listeners that return
 * false. The activity registers itself as a change listener in onCreate and unregisters in
 * onDestroy, so those two calls must stay paired.
 */
package com.telnemex.livewallpaper.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	private InterstitialAd interstitial;
	
	@SuppressWarnings("deprecation")
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);   

	    // The field must be set before showloadedinterstitial runs, because its runnable
	    // dereferences it.
	    interstitial = new InterstitialAd(this); 

	    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
	    // Called from onCreate on the UI thread, so runOnUiThread runs the load at once instead of
	    // posting it.
	    showloadedinterstitial();
	    
	    // This must come before addPreferencesFromResource so the inflated preferences read and
	    // write the "settings" file rather than the default one.
	    getPreferenceManager().setSharedPreferencesName("settings");
	    
	    addPreferencesFromResource(R.xml.settings);

        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        
        // findPreference returns null for a key absent from R.xml.settings, so each key looked up
        // here must exist there or the listener call throws.
        Preference morePref = findPreference("more");
        morePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
         
        	public boolean onPreferenceClick(Preference preference) {
        		final Intent intent =
        				new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio"));
        				try {
        					startActivity(intent);
        				} catch (ActivityNotFoundException e) {
        					// No app here opens store links.
        				}
        		// Returning false leaves the click unconsumed, so the preference's default click
        		// handling still runs.
        		return false;
        	}
         
        });
        
        Preference ratePref = findPreference("rate");
        ratePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
         
        	public boolean onPreferenceClick(Preference preference) {
        		final Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telnemex.livewallpaper.free"));
                        try {
                        	startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        	// No app here opens store links.
                        }
        		return false;
        	}
         
        });
        
        Preference touchPref = findPreference("touch");
        touchPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
         
        	public boolean onPreferenceClick(Preference preference) {
        		return false;
        	}
         
        });
        
        Preference santaTimePref = findPreference("santatime");
        santaTimePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
         
        	public boolean onPreferenceClick(Preference preference) {
        		return false;
        	}
         
        });
        
        Preference santaSpeedPref = findPreference("santaspeed");
        santaSpeedPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
         
        	public boolean onPreferenceClick(Preference preference) {
        		return false;
        	}

         
        });
	}
	 	@Override
	    public void onBackPressed() {
	        super.onBackPressed();
	    }
	
	public void showloadedinterstitial(){
		runOnUiThread(new Runnable() {
		    public void run() {
		    	AdRequest adRequest = new AdRequest.Builder().build();
		        interstitial.loadAd(adRequest);
		        // The ad is shown only after a successful load, and a failed load does nothing, so
		        // the screen then appears without an ad.
		        interstitial.setAdListener(new AdListener() {

		    		@Override
		    		public void onAdLoaded() {

		    		interstitial.show();
		    		}

		    		@Override
		    		public void onAdFailedToLoad(int errorcode) {
		    		}

		        });

		    }
		});
	}
	
	@SuppressWarnings("deprecation")
	@Override
    protected void onDestroy() {
        // This undoes the registration made in onCreate, so no change callbacks reach the activity
        // after it is destroyed.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
     
    }	
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
 
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
