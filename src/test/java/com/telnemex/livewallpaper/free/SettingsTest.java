/*
 * Opens the Settings activity under Robolectric and checks the whole path of its use. The
 * wallpaper's metadata must name Settings as its settings screen, and the screen's preferences
 * must exist and store into the "settings" file the wallpaper reads. Two rows must start market
 * links, and an interstitial must be requested on create and shown only after its load arrives on
 * the main looper.
 */
package com.telnemex.livewallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static Settings open() {
		// setup() takes the activity through create, start and resume, so the preference list is
		// built and can be clicked.
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	/** Clicks a preference through the screen's list, as a tap on its row does. */
	private static Intent click(Settings screen, String key) {
		// Finds the row by its key and clicks it by position, so the screen's own click handling
		// runs. If no row has the key, nothing is clicked and getNextStartedActivity returns null.
		ListView list = screen.getListView();
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			Preference preference = (Preference) list.getAdapter().getItem(position);
			if (key.equals(preference.getKey())) {
				list.performItemClick(null, position, position);
			}
		}
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void theWallpapersSettingsEntryOpensTheScreenThatStoresIntoSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The wallpaper service is found through the manifest by its intent action. get(0) needs
		// at least one match, and WallpaperInfo parses that service's wallpaper metadata.
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		WallpaperInfo info = new WallpaperInfo(context, services.get(0));
		assertEquals(Settings.class.getName(), info.getSettingsActivity());

		Settings screen = open();
		for (String key : new String[] { "touch", "santatime", "santaspeed", "more", "rate" }) {
			assertTrue(key, screen.findPreference(key) != null);
		}
		// touch is checked when nothing has been stored.
		assertTrue(((CheckBoxPreference) screen.findPreference("touch")).isChecked());
		((ListPreference) screen.findPreference("santaspeed")).setValue("2");
		// setValue persists at once into the "settings" file rather than the default preferences,
		// which is where the wallpaper reads it.
		assertEquals("2", context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("santaspeed", null));
	}

	@Test
	public void moreAndRateOpenTheStore() {
		Settings screen = open();

		Intent more = click(screen, "more");
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Example Studio", more.getDataString());
		Intent rate = click(screen, "rate");
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.telnemex.livewallpaper.free", rate.getDataString());
	}

	@Test
	public void openingTheScreenShowsAnInterstitialOnceItHasLoaded() {
		// create() alone: InterstitialAd posts its load to the main looper, which has not run yet,
		// so only the request is logged.
		Robolectric.buildActivity(Settings.class).create();
		assertEquals("Interstitial requested: YOUR_AD_UNIT_ID", ShadowLog.getLogsForTag("Ads").get(0).msg);
		assertEquals("not shown before it loads", 1, ShadowLog.getLogsForTag("Ads").size());

		// Idling runs the posted load; the screen's onAdLoaded then shows the ad, which writes the
		// second log line.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Interstitial shown: YOUR_AD_UNIT_ID", ShadowLog.getLogsForTag("Ads").get(1).msg);
	}
}
