/* Stand-in for AndEngine's Entity (the engine is on no registry here; nothing is drawn): x, y are the centre in
 * the parent's space, whose origin is the parent's bottom-left corner with y up; scale is about the centre. */
package org.andengine.entity;

public class Entity {
	protected float mX, mY, mWidth, mHeight;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	protected float mRed = 1, mGreen = 1, mBlue = 1;
	protected Entity mParent;

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	/** The anchor as a fraction of the entity's size. */
	public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
		this.mAnchorCenterX = pAnchorCenterX;
		this.mAnchorCenterY = pAnchorCenterY;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public Entity getParent() {
		return this.mParent;
	}

	/**
	 * Only the parent link is set here, with no child list kept. AndEngine's Entity keeps its
	 * children and throws if the entity already has a parent.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
	}

	/** Scene coordinates to this entity's own, through the parent chain. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		float x = pX, y = pY;
		if (this.mParent != null) {
			final float[] parent = this.mParent.convertSceneToLocalCoordinates(pX, pY);
			x = parent[0];
			y = parent[1];
		}
		return new float[] { (x - this.mX) / this.mScaleX + this.mAnchorCenterX * this.mWidth,
				(y - this.mY) / this.mScaleY + this.mAnchorCenterY * this.mHeight };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}
}
