/*
 * Crop transformation that stores a crop position code along with a width and height, then maps
 * the code to the library's CropTransformation.CropType when it builds the transformation. The two
 * shorter constructors set both sizes to 0.
 */
package com.zalnobex.imagemanager.metadata.transformation_type;

import com.zalnobex.imagemanager.metadata.ImageTransformation;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;

public class ImageCropTransformation extends ImageTransformation {

	private int mWidth;
	private int mHeight;
	private int mCropType;

	/**
	 * With no arguments, this gives a CENTER crop with width and height both 0.
	 */
	public ImageCropTransformation() {
		super(ImageTransformationType.CROP_TRANSFORMATION);
		this.mCropType = ImageCropType.CENTER;
		this.mWidth = 0;
		this.mHeight = 0;
	}

	public ImageCropTransformation(int cropType) {
		super(ImageTransformationType.CROP_TRANSFORMATION);
		this.mCropType = cropType;
		this.mWidth = 0;
		this.mHeight = 0;
	}

	public ImageCropTransformation(int cropType, int width, int height) {
		super(ImageTransformationType.CROP_TRANSFORMATION);
		this.mCropType = cropType;
		this.mWidth = width;
		this.mHeight = height;
	}

	@Override
	public BitmapTransformation getTransformation() {
		CropTransformation.CropType cropType;
		// Turns the local ImageCropType int into the library enum.
		switch(mCropType) {
			case ImageCropType.TOP:
				cropType = CropTransformation.CropType.TOP;
				break;
			case ImageCropType.CENTER:
				cropType = CropTransformation.CropType.CENTER;
				break;
			case ImageCropType.BOTTOM:
				cropType = CropTransformation.CropType.BOTTOM;
				break;
			// Any code not in ImageCropType falls back to CENTER; for example, 0 or 7 yields a
			// center crop.
			default:
				cropType = CropTransformation.CropType.CENTER;
				break;
		}

		// Width and height are passed on unchanged, including the 0 values set by the shorter
		// constructors.
		return new CropTransformation(mWidth, mHeight, cropType);
	}

	public static class ImageCropType {

		public static final int TOP = 1;
		public static final int CENTER = 2;
		public static final int BOTTOM = 3;
	}
}
