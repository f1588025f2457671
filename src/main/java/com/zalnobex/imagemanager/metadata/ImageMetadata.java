/*
 * Holds the loading options for one image: its source, placeholder and error placeholder values,
 * target size, scale type, an optional list of transformations and a GIF flag. Both constructors
 * wrap the source in an ImageFile and set the same defaults, so the two paths differ only in the
 * kind of source. Every option is then changed through a plain setter, and the getters return
 * stored values and references as they are.
 */
package com.zalnobex.imagemanager.metadata;

import java.io.File;
import java.util.List;

public class ImageMetadata {

	private ImageFile mImageFile;
	/**
	 * Both constructors start this and the error placeholder at -1, so any caller reading them
	 * must treat -1 as the unset value.
	 */
	private int mPlaceholder;
	private int mErrorPlaceholder;
	private ImageSize mImageSize;
	/**
	 * Holds one of the ImageScaleType int constants; it starts as NON (-1) and the setter accepts
	 * any int without checking it.
	 */
	private int mScaleType;
	/**
	 * Null until a list is set; the setter stores the caller's list reference, and the getter
	 * hands that same reference back.
	 */
	private List<ImageTransformation> mTransformations;
	private boolean mGifIndeterminate;

	public ImageMetadata(String filename) {
		super();
		this.mImageFile = new ImageFile(filename);
		this.mPlaceholder = -1;
		this.mErrorPlaceholder = -1;
		this.mImageSize = null;
		this.mScaleType = ImageScaleType.NON;
		this.mTransformations = null;
		this.mGifIndeterminate = false;
	}

	public ImageMetadata(File file) {
		super();
		this.mImageFile = new ImageFile(file);
		this.mPlaceholder = -1;
		this.mErrorPlaceholder = -1;
		this.mImageSize = null;
		this.mScaleType = ImageScaleType.NON;
		this.mTransformations = null;
		this.mGifIndeterminate = false;
	}

	public ImageFile getImageFile() {
		return mImageFile;
	}

	public int getPlaceholder() {
		return mPlaceholder;
	}

	public void setPlaceholder(int placeholder) {
		this.mPlaceholder = placeholder;
	}

	public int getErrorPlaceholder() {
		return mErrorPlaceholder;
	}

	public void setErrorPlaceholder(int errorPlaceholder) {
		this.mErrorPlaceholder = errorPlaceholder;
	}

	public ImageSize getImageSize() {
		return mImageSize;
	}

	public void setImageSize(ImageSize imageSize) {
		this.mImageSize = imageSize;
	}

	public int getScaleType() {
		return mScaleType;
	}

	public void setScaleType(int scaleType) {
		this.mScaleType = scaleType;
	}

	public List<ImageTransformation> getTransformations() {
		return mTransformations;
	}

	public void setTransformations(List<ImageTransformation> transformations) {
		this.mTransformations = transformations;
	}

	public boolean isGifIndeterminate() {
		return mGifIndeterminate;
	}

	public void setGifIndeterminate(boolean gifIndeterminate) {
		this.mGifIndeterminate = gifIndeterminate;
	}

	/**
	 * Int codes for scale types; NON is -1 and the others run from 1 to 3, which keeps them apart
	 * from the unset value.
	 */
	public static class ImageScaleType {

		public static final int NON = -1;
		public static final int CENTER_CROP = 1;
		public static final int CENTER_INSIDE = 2;
		public static final int FIT_CENTER = 3;
	}
}
