/*
 * Grayscale transformation with no settings, which wraps the library's GrayscaleTransformation
 * under the GRAYSCALE_TRANSFORMATION code.
 */
package com.zalnobex.imagemanager.metadata.transformation_type;

import com.zalnobex.imagemanager.metadata.ImageTransformation;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class ImageGrayscaleTransformation extends ImageTransformation {

	public ImageGrayscaleTransformation() {
		super(ImageTransformationType.GRAYSCALE_TRANSFORMATION);
	}

	@Override
	public BitmapTransformation getTransformation() {
		// Builds a new GrayscaleTransformation on every call.
		return new GrayscaleTransformation();
	}
}
