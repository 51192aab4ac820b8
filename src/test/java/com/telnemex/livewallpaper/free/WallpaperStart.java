/*
 * Runs the wallpaper end to end and prints what happens instead of asserting. It reports the
 * surface and asset set, which part pulses every half second, and how part26 scales and tints the
 * background after a tap. It then shows how picking size "3" on the settings screen changes the
 * pulse size the wallpaper reports. Output goes to standard out and appears in the test report;
 * the test fails only if a call throws.
 */
package com.telnemex.livewallpaper.free;

import android.preference.ListPreference;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): shows the wallpaper as the system would, runs a few seconds of frames, touches a part, then
 * opens Settings, picks the large pulse size and prints what the wallpaper does.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {

	@Test
	public void start() {
		WallpaperHost host = new WallpaperHost();
		S5livewallpaper wallpaper = host.service;
		// The asset set is inferred from the background width: 480 means p240, any other width
		// p320.
		System.out.printf("Wallpaper on a %.0f x %.0f surface at %d dpi: asset set gfx/%s/, background %.0f x %.0f"
				+ " scaled %.3f x %.3f%n", wallpaper.screenwidth, wallpaper.screenheight, wallpaper.dpi,
				wallpaper.background.getWidth() == 480 ? "p240" : "p320", wallpaper.background.getWidth(),
				wallpaper.background.getHeight(), wallpaper.background.getScaleX(), wallpaper.background.getScaleY());
		pulses(host, 6);

		host.touch(wallpaper.part26, MotionEvent.ACTION_DOWN);
		host.touch(wallpaper.part26, MotionEvent.ACTION_UP);
		// Prints at frames 0, 10 and so on up to 50, which covers the zoom of about 51 frames;
		// frame 0 is just after the tap.
		for (int frame = 0; frame <= 50; frame += 10) {
			System.out.printf("Touched part%d: scale %.2f, background red %.1f%n", wallpaper.currenttouchtile,
					wallpaper.part26.getScaleX(), wallpaper.background.getRed());
			host.runFrames(10);
		}

		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		((ListPreference) settings.findPreference("santatime")).setValue("3");
		System.out.printf("Settings: pulse size %s, so the wallpaper now pulses to %.1f%n",
				((ListPreference) settings.findPreference("santatime")).getEntry(), wallpaper.tilegrowamount);
		pulses(host, 12);
	}

	/** Prints which part pulses at what scale, every half second. */
	private static void pulses(WallpaperHost host, int halfSeconds) {
		for (int i = 0; i < halfSeconds; i++) {
			host.runFrames(30);
			int part = host.pulsingPart();
			// 0 from pulsingPart means no part is above scale 1, as happens between turns.
			System.out.printf("  pulsing: %s%n", part == 0 ? "none (turn changing)"
					: String.format("part%d at %.3f", part, host.part(part).getScaleX()));
		}
	}
}
