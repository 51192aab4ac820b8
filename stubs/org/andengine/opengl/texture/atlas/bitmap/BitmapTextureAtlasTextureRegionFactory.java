/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (the engine is on no registry here): a region's
 * size is read from its asset file under the base path; no pixels are decoded. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pTextureAtlas,
			final Context pContext, final String pAssetPath) {
		final AssetSource source = new AssetSource(pContext, sAssetBasePath + pAssetPath);
		pTextureAtlas.addTextureAtlasSource(source);
		return source;
	}

	/**
	 * The returned region is this source itself, with no texture coordinates, unlike AndEngine's
	 * separate TextureRegion.
	 */
	private static class AssetSource implements IBitmapTextureAtlasSource, ITextureRegion {
		private final int mWidth, mHeight;
		int mTextureX, mTextureY;

		AssetSource(final Context pContext, final String pAssetPath) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream in = pContext.getAssets().open(pAssetPath)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (final IOException e) {
				// A missing asset throws here, while AndEngine logs the error and goes on.
				throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
			}
			this.mWidth = options.outWidth;
			this.mHeight = options.outHeight;
		}

		public int getTextureWidth() {
			return this.mWidth;
		}

		public int getTextureHeight() {
			return this.mHeight;
		}

		public void setTexturePosition(final int pTextureX, final int pTextureY) {
			this.mTextureX = pTextureX;
			this.mTextureY = pTextureY;
		}

		public float getWidth() {
			return this.mWidth;
		}

		public float getHeight() {
			return this.mHeight;
		}
	}
}
