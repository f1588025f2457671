/*
 * Color filter transformation that packs four channel values into one ARGB int and hands that int
 * to a ColorFilterTransformation when asked.
 */
package com.zalnobex.imagemanager.metadata.transformation_type;

import android.graphics.Color;

import com.zalnobex.imagemanager.metadata.ImageTransformation;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class ImageColorFilterTransformation extends ImageTransformation {

	private int mColor;

	public ImageColorFilterTransformation(int r, int g, int b, int a) {
		super(ImageTransformationType.COLOR_FILTER_TRANSFORMATION);
		// Color.argb takes alpha first, so the arguments are reordered; for example r=255, g=0,
		// b=0, a=128 gives 0x80FF0000.
		this.mColor = Color.argb(a, r, g, b);
	}

	@Override
	public BitmapTransformation getTransformation() {
		return new ColorFilterTransformation(mColor);
	}
}
