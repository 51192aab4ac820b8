/* Stand-in for AndEngine's SpriteBackground (the engine is on no registry here; nothing is drawn): a sprite
 * drawn over a clear colour behind the scene. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	/**
	 * Keeps nothing here; AndEngine's keeps the colour and sprite.
	 */
	public SpriteBackground(final float pRed, final float pGreen, final float pBlue, final Sprite pSprite) {
	}
}
