/* Stand-in for AndEngine's SpriteBackground (the engine is on no registry here; nothing is drawn): a sprite
 * drawn over a clear colour behind the scene. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	final float mRed, mGreen, mBlue;
	final Sprite mSprite;

	public SpriteBackground(final float pRed, final float pGreen, final float pBlue, final Sprite pSprite) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
		this.mSprite = pSprite;
	}
}
