/* Stand-in for AndEngine's ITextureRegion (the engine is on no registry here): the size of an image in an atlas. */
package org.andengine.opengl.texture.region;

/**
 * Gives only a size, while AndEngine's also gives a position and texture coordinates.
 */
public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
