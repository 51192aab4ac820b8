/* Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (the engine is on no registry here): packs the sources,
 * largest first, by splitting free space into a binary tree; a source that finds no room fails the build. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas>
		implements ITextureAtlasBuilder<S, T> {
	private final int mTextureAtlasBorderSpacing, mTextureAtlasSourceSpacing, mTextureAtlasSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing,
			final int pTextureAtlasSourcePadding) {
		this.mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		this.mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
		this.mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
	}

	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		// The caller's list is copied and left unsorted, while AndEngine sorts it in place.
		final List<S> sources = new ArrayList<S>(pSources);
		// Sorting by area differs from AndEngine, which sorts by width and then height, so
		// placements can differ.
		sources.sort((a, b) -> Integer.compare(b.getTextureWidth() * b.getTextureHeight(),
				a.getTextureWidth() * a.getTextureHeight()));
		final int border = this.mTextureAtlasBorderSpacing, extra = 2 * this.mTextureAtlasSourcePadding;
		// Each source carries its spacing on its right and top; the root is widened by one spacing to match.
		final Node root = new Node(border, border, pTextureAtlas.getWidth() - 2 * border + this.mTextureAtlasSourceSpacing,
				pTextureAtlas.getHeight() - 2 * border + this.mTextureAtlasSourceSpacing);
		for (final S source : sources) {
			final Node node = root.insert(source.getTextureWidth() + extra + this.mTextureAtlasSourceSpacing,
					source.getTextureHeight() + extra + this.mTextureAtlasSourceSpacing);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not place a " + source.getTextureWidth() + " x "
						+ source.getTextureHeight() + " source in a " + pTextureAtlas.getWidth() + " x "
						+ pTextureAtlas.getHeight() + " atlas.");
			}
			source.setTexturePosition(node.mX + this.mTextureAtlasSourcePadding, node.mY + this.mTextureAtlasSourcePadding);
		}
	}

	private static class Node {
		final int mX, mY, mWidth, mHeight;
		Node mChildA, mChildB;
		boolean mTaken;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			this.mX = pX;
			this.mY = pY;
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (this.mChildA != null) {
				final Node node = this.mChildA.insert(pWidth, pHeight);
				return node != null ? node : this.mChildB.insert(pWidth, pHeight);
			}
			if (this.mTaken || pWidth > this.mWidth || pHeight > this.mHeight) {
				return null;
			}
			if (pWidth == this.mWidth && pHeight == this.mHeight) {
				this.mTaken = true;
				return this;
			}
			if (this.mWidth - pWidth > this.mHeight - pHeight) {
				this.mChildA = new Node(this.mX, this.mY, pWidth, this.mHeight);
				this.mChildB = new Node(this.mX + pWidth, this.mY, this.mWidth - pWidth, this.mHeight);
			} else {
				this.mChildA = new Node(this.mX, this.mY, this.mWidth, pHeight);
				this.mChildB = new Node(this.mX, this.mY + pHeight, this.mWidth, this.mHeight - pHeight);
			}
			return this.mChildA.insert(pWidth, pHeight);
		}
	}
}
