/*
 * Base type for image transformations: each subclass records one ImageTransformationType code and
 * builds the matching glide-transformations BitmapTransformation when asked.
 */
package com.zalnobex.imagemanager.metadata;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public abstract class ImageTransformation {

	private int mTransformationType;

	public ImageTransformation(int transformationType) {
		this.mTransformationType = transformationType;
	}

	public int getTransformationType() {
		return mTransformationType;
	}

	/**
	 * Each subclass returns a library transformation built from the settings it stored at
	 * construction.
	 */
	public abstract BitmapTransformation getTransformation();

	public static class ImageTransformationType {

		public static final int ROUNDED_CORNERS = 1;
		public static final int CROP_TRANSFORMATION = 2;
		public static final int BLUR_TRANSFORMATION = 3;
		public static final int COLOR_FILTER_TRANSFORMATION = 4;
		public static final int GRAYSCALE_TRANSFORMATION = 5;
		public static final int MASK_TRANSFORMATION = 6;
	}
}
