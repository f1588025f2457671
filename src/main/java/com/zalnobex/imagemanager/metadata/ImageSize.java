package com.zalnobex.imagemanager.metadata;

/**
 * Width and height in pixels to load an image at, in place of the ImageView's own size.
 */
public class ImageSize {

	private int mWidth;
	private int mHeight;

	public ImageSize(int width, int height) {
		this.mWidth = width;
		this.mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
