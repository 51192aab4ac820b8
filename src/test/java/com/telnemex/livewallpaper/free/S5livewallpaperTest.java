/*
 * Drives the live wallpaper through WallpaperHost and checks what its state shows after a number
 * of frames: the scaled background and its 26 parts, the idle pulse that moves from part to part,
 * the zoom and background tint a touch starts, and how settings reach the running wallpaper. Each
 * test builds a fresh host, so the service is created, attached to a display-sized surface and
 * made visible before any frame runs. Where a test needs a setting at start, it writes it before
 * building the host. Other tests change settings later, to check that the running wallpaper picks
 * them up without a restart.
 */
package com.telnemex.livewallpaper.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class S5livewallpaperTest {

	/**
	 * The same file the settings screen writes, as SettingsTest checks, so editing it here sets
	 * what a new or already running wallpaper reads.
	 */
	private static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	@Test
	public void startsWithTheTwentySixPartsOnTheScaledBackground() {
		WallpaperHost host = new WallpaperHost();
		S5livewallpaper wallpaper = host.service;

		// The default qualifiers load the set whose background is 480 wide, which WallpaperStart
		// reports as p240; part1 is 60 wide in that set.
		assertEquals(480f, wallpaper.background.getWidth(), 0f);
		assertEquals(60f, wallpaper.part1.getWidth(), 0f);
		assertEquals(118f, wallpaper.part26.getHeight(), 0f);
		// Each axis is scaled on its own so 480 by 853 fills the surface; a 480 by 800 surface,
		// for example, gives 1 and 800 / 853, about 0.938.
		assertEquals(wallpaper.screenwidth / 480f, wallpaper.background.getScaleX(), 1e-6f);
		assertEquals(wallpaper.screenheight / 853f, wallpaper.background.getScaleY(), 1e-6f);
		// Every part must hang from the background so it moves and scales with it;
		// WallpaperHost.touch relies on that to place a touch.
		for (int n = 1; n <= 26; n++) {
			assertSame("part" + n, wallpaper.background, host.part(n).getParent());
		}
	}

	@Test
	public void onePartAtATimePulsesWhileVisible() {
		WallpaperHost host = new WallpaperHost();
		Set<Integer> pulsed = new HashSet<Integer>();
		float highest = 1;
		for (int frame = 0; frame < 900; frame++) {
			host.runFrames(1);
			int pulsing = host.pulsingPart();
			// pulsingPart returns the lowest-numbered part above scale 1, so checking only the
			// later parts proves it pulses alone; the loop does not run when no part pulses.
			for (int n = pulsing + 1; n <= 26 && pulsing > 0; n++) {
				assertEquals("only part" + pulsing + " pulses", 1f, host.part(n).getScaleX(), 0f);
			}
			if (pulsing > 0) {
				pulsed.add(pulsing);
				highest = Math.max(highest, host.part(pulsing).getScaleX());
			}
		}
		assertTrue("a pulse reaches the default size 1.3: " + highest, highest >= 1.3f && highest < 1.31f);
		assertTrue("another part takes its turn: " + pulsed, pulsed.size() >= 2);

		// Hiding reaches the Engine's stop through onPause, so the 60 frames of looper time that
		// follow must change no scale.
		host.engine.onVisibilityChanged(false);
		float[] scales = scales(host);
		host.runFrames(60);
		assertArrayEquals("hidden, nothing moves", scales, scales(host), 0f);
	}

	private static float[] scales(WallpaperHost host) {
		float[] scales = new float[26];
		for (int n = 1; n <= 26; n++) {
			scales[n - 1] = host.part(n).getScaleX();
		}
		return scales;
	}

	/**
	 * Waits for a fresh idle pulse, which lasts about 200 frames, then touches part 26 (drawn on top), or part 25
	 * while 26 pulses.
	 */
	private static Sprite touchAPartThatIsNotPulsing(WallpaperHost host) {
		int pulsing = waitForAFreshPulse(host);
		Sprite part = pulsing == 26 ? host.service.part25 : host.service.part26;
		host.touch(part, MotionEvent.ACTION_DOWN);
		host.touch(part, MotionEvent.ACTION_UP);
		return part;
	}

	@Test
	public void aTouchedPartZoomsToOneAndAHalfAndBackWhileTintingTheBackground() {
		WallpaperHost host = new WallpaperHost();
		Sprite part = touchAPartThatIsNotPulsing(host);

		// currenttouchtile holds the touched part's number while it zooms, and 50 once the zoom
		// ends, as checked below.
		assertEquals(part == host.service.part26 ? 26 : 25, host.service.currenttouchtile);
		float highest = 1;
		// 30 frames is past the middle of a zoom of about 51 frames, enough to pass its 1.5 peak.
		for (int frame = 0; frame < 30; frame++) {
			host.runFrames(1);
			highest = Math.max(highest, part.getScaleX());
		}
		assertTrue("zoomed to " + highest, highest >= 1.49f);
		// An untinted entity has colour 1, 1, 1, so red above 1 can only come from the snow tint.
		assertTrue("snow tints the background", host.service.background.getRed() > 1);
		// After 60 frames in all, past the end of the zoom, the scale must be back to exactly 1.
		host.runFrames(30);
		assertEquals(1f, part.getScaleX(), 0f);
		assertEquals("the zoom has ended", 50, host.service.currenttouchtile);
	}

	/**
	 * Steps one frame at a time until some part pulses while its scale is still at most 1.01, so
	 * the pulse has just begun and most of its turn is left; returns that part's number.
	 */
	private static int waitForAFreshPulse(WallpaperHost host) {
		int pulsing;
		do {
			host.runFrames(1);
			pulsing = host.pulsingPart();
		} while (pulsing == 0 || host.part(pulsing).getScaleX() > 1.01f);
		return pulsing;
	}

	@Test
	public void aDragStartsOneZoomAndEachZoomEndsAtItsOwnPace() {
		WallpaperHost host = new WallpaperHost();
		int pulsing = waitForAFreshPulse(host);
		// Part 19 or 20 and part 26 or 25 are picked to avoid the pulsing part, so only zooms
		// change their scale.
		Sprite other = host.part(pulsing == 19 ? 20 : 19);
		Sprite dragged = host.part(pulsing == 26 ? 25 : 26);
		host.touch(other, MotionEvent.ACTION_DOWN);
		host.touch(other, MotionEvent.ACTION_UP);
		// The second touch comes 15 frames after the first, so the two zooms should end 15 frames
		// apart if each runs at its own pace.
		host.runFrames(15);
		host.touch(dragged, MotionEvent.ACTION_DOWN);
		// Twenty moves over twenty frames land on the same part; none of them may start another
		// zoom.
		for (int frame = 0; frame < 20; frame++) {
			host.runFrames(1);
			host.touch(dragged, MotionEvent.ACTION_MOVE);
		}
		host.touch(dragged, MotionEvent.ACTION_UP);
		// A zoom takes about 51 frames; the first touched part ends first.
		host.runFrames(21);
		// By now the first zoom is 56 frames old and over, while the dragged one, begun 15 frames
		// later, is 41 frames old and still running.
		assertEquals(1f, other.getScaleX(), 0f);
		assertTrue("the dragged part still zooms", dragged.getScaleX() > 1.05f);
		host.runFrames(15);
		// The dragged zoom is now 56 frames old; had a move restarted it, it would still be
		// running.
		assertEquals("the drag zoomed once", 1f, dragged.getScaleX(), 0f);
	}

	@Test
	public void withTouchOffNoPartZoomsAndWithSnowOffNothingIsTinted() {
		// Committed before the host is built, so the wallpaper starts with touch off.
		settings().edit().putBoolean("touch", false).commit();
		WallpaperHost host = new WallpaperHost();
		Sprite part = touchAPartThatIsNotPulsing(host);
		// 30 frames would reach the zoom's peak if touch were on.
		host.runFrames(30);
		assertEquals(1f, part.getScaleX(), 0f);

		// Changed while the wallpaper runs; the test expects it to take up both changes.
		settings().edit().putBoolean("touch", true).putBoolean("snow", false).commit();
		touchAPartThatIsNotPulsing(host);
		host.runFrames(10);
		// The touch still started a zoom (zoomsw is set), yet with snow off red stays at 1.
		assertTrue(host.service.zoomsw);
		assertEquals(1f, host.service.background.getRed(), 0f);
	}

	@Test
	public void theIdlePulseDoesNotPickThePartThatIsZooming() {
		settings().edit().putString("santaspeed", "3").commit(); // about eight turns within one zoom
		WallpaperHost host = new WallpaperHost();
		// Each zoom starts only when none runs and tileselect is not 25, the value the assertion
		// below ties to part26. Thirty zooms at the fast speed "3" give the pulse many turns in
		// which it could land on the zooming part.
		for (int zoom = 0; zoom < 30; zoom++) {
			do {
				host.runFrames(1);
			} while (host.service.zoomsw || host.service.tileselect == 25);
			host.touch(host.service.part26, MotionEvent.ACTION_DOWN);
			// Every frame of the zoom is checked, so a pulse that lands on part26 for even one
			// frame fails the test.
			while (host.service.zoomsw) {
				assertNotEquals("part26 zooms, so the pulse skips it", 25, host.service.tileselect);
				host.runFrames(1);
			}
		}
	}

	@Test
	public void pulseSizeAndSpeedChosenInSettingsReachTheRunningWallpaper() {
		WallpaperHost host = new WallpaperHost();
		host.runFrames(60);
		// The settings screen writes the same preferences file, so changing its lists reaches the
		// wallpaper that is already running.
		Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
		((ListPreference) screen.findPreference("santatime")).setValue("3");
		((ListPreference) screen.findPreference("santaspeed")).setValue("3");

		// At the default speed a pulse needs about 400 frames to reach the large size; the fast one needs 12.
		float highest = 1;
		for (int frame = 0; frame < 60; frame++) {
			host.runFrames(1);
			// Math.max(1, ...) reads part1 when no part pulses; its scale is then at most 1, so
			// highest is left alone.
			highest = Math.max(highest, host.part(Math.max(1, host.pulsingPart())).getScaleX());
		}
		// Neither the default 1.3 nor the 1.7 of choice "2" reaches 2.2, so only size choice "3"
		// can pass.
		assertTrue("pulsed to " + highest, highest >= 2.2f);
	}

	@Test
	public void anOutOfRangeChoiceKeepsThePreviousValueAndAnAbsentOneTheDefault() {
		// Choice "2" gives size 1.7; santaspeed is absent, so the speed keeps its default of
		// 0.003.
		settings().edit().putString("santatime", "2").commit();
		S5livewallpaper wallpaper = new WallpaperHost().service;
		assertEquals(1.7f, wallpaper.tilegrowamount, 0f);
		assertEquals("absent speed", 0.003f, wallpaper.tilegrowspeed, 0f);

		// "9" and "0" are outside the choices and are committed to the running wallpaper, so both
		// values must stay as they were.
		settings().edit().putString("santatime", "9").putString("santaspeed", "0").commit();
		assertEquals(1.7f, wallpaper.tilegrowamount, 0f);
		assertEquals(0.003f, wallpaper.tilegrowspeed, 0f);
	}

	@Test
	public void theAssetSetFollowsDensityAndScreenSize() {
		// At xhdpi, part1 is 90 wide instead of 60, so a larger asset set is loaded.
		RuntimeEnvironment.setQualifiers("xhdpi");
		assertEquals("320 dpi", 90f, new WallpaperHost().service.part1.getWidth(), 0f);

		// At mdpi, a large screen still gets a background 720 wide, 1.5 times the default 480, so
		// screen size alone can pick the larger set.
		RuntimeEnvironment.setQualifiers("w800dp-h1280dp-mdpi");
		assertEquals("a large 160 dpi screen", 720f, new WallpaperHost().service.background.getWidth(), 0f);
	}
}
