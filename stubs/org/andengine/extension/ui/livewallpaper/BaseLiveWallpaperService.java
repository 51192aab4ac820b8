/* Stand-in for AndEngine's live-wallpaper BaseLiveWallpaperService (the engine is on no registry here; nothing is
 * rendered): the service builds the Engine from onCreateEngineOptions; its wallpaper engine creates the game once
 * the surface exists, passes surface sizes and touches to the Engine, and runs frames while it is visible. */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
		this.mEngine.setSurfaceSize(pWidth, pHeight);
	}

	protected void onResume() {
		this.mEngine.start();
	}

	protected void onPause() {
		this.mEngine.stop();
	}

	private void onCreateGame() {
		this.onCreateResources(new OnCreateResourcesCallback() {
			public void onCreateResourcesFinished() {
				BaseLiveWallpaperService.this.onCreateScene(new OnCreateSceneCallback() {
					public void onCreateSceneFinished(final Scene pScene) {
						BaseLiveWallpaperService.this.mEngine.setScene(pScene);
						BaseLiveWallpaperService.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
							public void onPopulateSceneFinished() {
							}
						});
					}
				});
			}
		});
	}

	/** Keeps its own visible flag: the framework's isVisible() needs a window that holds the engine. */
	protected class LiveWallpaperEngine extends WallpaperService.Engine {
		/**
		 * A bare GLState with no GL context behind it, as nothing renders here; AndEngine's
		 * wallpaper gets its GL state from its renderer.
		 */
		private final GLState mGLState = new GLState();
		private boolean mGameCreated, mVisible;

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			this.setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			if (!this.mGameCreated) {
				this.mGameCreated = true;
				BaseLiveWallpaperService.this.onCreateGame();
			}
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth,
				final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(this.mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible != this.mVisible) {
				this.mVisible = pVisible;
				if (pVisible) {
					BaseLiveWallpaperService.this.onResume();
				} else {
					BaseLiveWallpaperService.this.onPause();
				}
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			BaseLiveWallpaperService.this.mEngine.onTouch(pMotionEvent);
		}
	}
}
