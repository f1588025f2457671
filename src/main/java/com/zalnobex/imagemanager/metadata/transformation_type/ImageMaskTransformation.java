/*
 * Mask transformation that stores one int mask value and hands it to a glide-transformations
 * MaskTransformation when asked.
 */
package com.zalnobex.imagemanager.metadata.transformation_type;

import com.zalnobex.imagemanager.metadata.ImageTransformation;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.MaskTransformation;

public class ImageMaskTransformation extends ImageTransformation {

	private int mMask;

	public ImageMaskTransformation(int mask) {
		super(ImageTransformationType.MASK_TRANSFORMATION);
		// The mask value is stored as given and passed to MaskTransformation without any check.
		this.mMask = mask;
	}

	@Override
	public BitmapTransformation getTransformation() {
		return new MaskTransformation(mMask);
	}
}
