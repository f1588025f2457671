/*
 * Rounded corners transformation that stores a corner selection code and a radius. It maps the
 * code to the library's RoundedCornersTransformation.CornerType and builds the transformation with
 * that radius.
 */
package com.zalnobex.imagemanager.metadata.transformation_type;

import com.zalnobex.imagemanager.metadata.ImageTransformation;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageRoundedCornersTransformation extends ImageTransformation {

	private int mRadius;
	private int mCornerType;

	/**
	 * The argument order is corner type first, then radius, which is the reverse of the library
	 * constructor called below.
	 */
	public ImageRoundedCornersTransformation(int cornerType, int radius) {
		super(ImageTransformationType.ROUNDED_CORNERS);
		mCornerType = cornerType;
		mRadius = radius;
	}

	@Override
	public BitmapTransformation getTransformation() {
		RoundedCornersTransformation.CornerType cornerType;
		// Maps each of the nine local ImageCornerType codes to the library enum value of the same
		// name.
		switch(mCornerType) {
			case ImageCornerType.ALL:
				cornerType = RoundedCornersTransformation.CornerType.ALL;
				break;
			case ImageCornerType.TOP:
				cornerType = RoundedCornersTransformation.CornerType.TOP;
				break;
			case ImageCornerType.BOTTOM:
				cornerType = RoundedCornersTransformation.CornerType.BOTTOM;
				break;
			case ImageCornerType.LEFT:
				cornerType = RoundedCornersTransformation.CornerType.LEFT;
				break;
			case ImageCornerType.RIGHT:
				cornerType = RoundedCornersTransformation.CornerType.RIGHT;
				break;
			case ImageCornerType.TOP_LEFT:
				cornerType = RoundedCornersTransformation.CornerType.TOP_LEFT;
				break;
			case ImageCornerType.TOP_RIGHT:
				cornerType = RoundedCornersTransformation.CornerType.TOP_RIGHT;
				break;
			case ImageCornerType.BOTTOM_LEFT:
				cornerType = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
				break;
			case ImageCornerType.BOTTOM_RIGHT:
				cornerType = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
				break;
			// Unknown codes fall back to rounding all corners; for example, 0 or 10 gives
			// CornerType.ALL.
			default:
				cornerType = RoundedCornersTransformation.CornerType.ALL;
				break;
		}

		// The middle argument is the library's margin, fixed here at 0, so the rounding starts at
		// the bitmap edges.
		return new RoundedCornersTransformation(mRadius, 0, cornerType);
	}

	/**
	 * Int codes for corner selections, running from 1 to 9; ImageRoundedCornersTransformation maps
	 * each one to the library enum.
	 */
	public static class ImageCornerType {

		public static final int ALL = 1;
		public static final int TOP = 2;
		public static final int BOTTOM = 3;
		public static final int LEFT = 4;
		public static final int RIGHT = 5;
		public static final int TOP_LEFT = 6;
		public static final int TOP_RIGHT = 7;
		public static final int BOTTOM_LEFT = 8;
		public static final int BOTTOM_RIGHT = 9;
	}
}
