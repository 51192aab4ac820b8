/* Stand-in for AndEngine's Scene (the engine is on no registry here; nothing is drawn): touch areas are hit-tested
 * last registered first; the one that holds the point and takes the touch gets it in its own coordinates. With
 * binding on move, moves go to the area that took the down. An untaken touch goes to the scene's listener. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private Sprite mBoundTouchArea;

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	/**
	 * Ignored here, as nothing is drawn; AndEngine's Scene keeps and draws this background.
	 */
	public void setBackground(final SpriteBackground pBackground) {
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionMove() && this.mBoundTouchArea != null) {
			return this.onAreaTouchEvent(this.mBoundTouchArea, pSceneTouchEvent);
		}
		this.mBoundTouchArea = null;
		for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite area = this.mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& this.onAreaTouchEvent(area, pSceneTouchEvent)) {
				if (this.mTouchAreaBindingOnActionMoveEnabled && pSceneTouchEvent.isActionDown()) {
					this.mBoundTouchArea = area;
				}
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(final Sprite pArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
