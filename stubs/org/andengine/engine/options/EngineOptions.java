/* Stand-in for AndEngine's EngineOptions (the engine is on no registry here): the camera the Engine is built on,
 * and the audio and render requests, which are taken and ignored, as nothing plays or draws. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	/**
	 * Only the camera is kept here; AndEngine's options also keep the fullscreen flag, orientation
	 * and resolution policy.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public AudioOptions getAudioOptions() {
		return this.mAudioOptions;
	}

	public RenderOptions getRenderOptions() {
		return this.mRenderOptions;
	}

	public static class AudioOptions {
		public void setNeedsSound(final boolean pNeedsSound) {
		}

		public void setNeedsMusic(final boolean pNeedsMusic) {
		}
	}

	public static class RenderOptions {
		private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();

		public void setDithering(final boolean pDithering) {
		}

		public ConfigChooserOptions getConfigChooserOptions() {
			return this.mConfigChooserOptions;
		}
	}

	public static class ConfigChooserOptions {
		public void setRequestedMultiSampling(final boolean pRequestedMultiSampling) {
		}
	}
}
