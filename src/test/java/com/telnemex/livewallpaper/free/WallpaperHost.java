/*
 * Shared by the wallpaper tests to play the system's part. The service, its wallpaper engine and
 * the display metrics are set up as fields, and the constructor drives the engine through create,
 * surface creation, a size change and visibility in the order the system uses. Later calls advance
 * the main looper frame by frame and send touches mapped from a part's place in the scene back to
 * surface pixels.
 */
package com.telnemex.livewallpaper.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.time.Duration;

import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;

/**
 * Plays the system's part for the wallpaper under Robolectric: creates the service, attaches its engine to a
 * surface the size of the display, shows it, runs frames and touches the surface.
 */
final class WallpaperHost {
	/**
	 * setupService runs onCreate, which builds the AndEngine Engine from the service's options
	 * before onCreateEngine is called on the next line.
	 */
	final S5livewallpaper service = Robolectric.setupService(S5livewallpaper.class);
	final WallpaperService.Engine engine = service.onCreateEngine();
	private final DisplayMetrics metrics = service.getResources().getDisplayMetrics();

	WallpaperHost() {
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		// The game is built on the first onSurfaceCreated: resources, scene and parts. The part
		// fields are only set after this call.
		engine.onSurfaceCreated(holder);
		// Sizes the surface to the display; the Engine keeps this size to map touches.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, metrics.widthPixels, metrics.heightPixels);
		// Visibility starts the Engine's frame loop, but no frame runs until the looper is
		// advanced.
		engine.onVisibilityChanged(true);
	}

	/** Runs one frame per step (the engine posts one about every 16 ms). */
	void runFrames(int frames) {
		for (int i = 0; i < frames; i++) {
			// The Engine reposts its frame 1000 / 60 = 16 ms apart in integer math, so each 16 ms
			// of looper time runs exactly one frame.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	Sprite part(int number) {
		try {
			// Reads the field named partN by reflection; a number with no such field fails the
			// test with an AssertionError.
			return (Sprite) S5livewallpaper.class.getDeclaredField("part" + number).get(service);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The part whose scale is above 1 now, or 0. */
	int pulsingPart() {
		for (int n = 1; n <= 26; n++) {
			if (part(n).getScaleX() > 1) {
				return n;
			}
		}
		return 0;
	}

	/** Touches the surface where the centre of a part is shown (surface y runs down, scene y up). */
	void touch(Sprite part, int action) {
		Sprite background = service.background;
		// Example: a background centred at scene x 240, scale 1.5 and width 480, with a part at x
		// 100, gives 240 + 1.5 * (100 - 240) = 30.
		float sceneX = background.getX() + background.getScaleX() * (part.getX() - background.getWidth() / 2);
		float sceneY = background.getY() + background.getScaleY() * (part.getY() - background.getHeight() / 2);
		// Scene units are sent as pixels, and Engine.onTouch maps them back unchanged only when
		// the camera starts at 0, 0 and spans the surface at one unit per pixel.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, sceneX, metrics.heightPixels - sceneY, 0));
	}
}
