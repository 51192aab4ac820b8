/* Stand-in for AndEngine's TextureOptions (the engine is on no registry here; nothing is sampled). */
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * No filter or wrap settings are held, unlike AndEngine's BILINEAR.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
}
