/*
 * Blur transformation that keeps one radius and turns it into a glide-transformations
 * BlurTransformation when asked.
 */
package com.zalnobex.imagemanager.metadata.transformation_type;

import com.zalnobex.imagemanager.metadata.ImageTransformation;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageBlurTransformation extends ImageTransformation {

	private int mRadius;

	public ImageBlurTransformation(int radius) {
		super(ImageTransformationType.BLUR_TRANSFORMATION);
		this.mRadius = radius;
	}

	@Override
	public BitmapTransformation getTransformation() {
		// Each call builds a new BlurTransformation from the stored radius.
		return new BlurTransformation(mRadius);
	}
}
