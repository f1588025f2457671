package com.zalnobex.imagemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.zalnobex.imagemanager.metadata.ImageFile;
import com.zalnobex.imagemanager.metadata.ImageMetadata;
import com.zalnobex.imagemanager.metadata.ImageSize;
import com.zalnobex.imagemanager.metadata.ImageTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads images into ImageViews through Glide, applying the options an ImageMetadata carries. The
 * load runs off the main thread; the image is set on the view when Glide posts the result back.
 */
public class ImageManager {

	private static final String TAG = "ImageManager";

	private ImageManager() {
	}

	/**
	 * Loads the metadata's File if one is set, else its filename: a path or URL, or a drawable
	 * resource id written as digits only (for example String.valueOf(R.drawable.x)).
	 */
	public static void insertImage(Context context, ImageView imageView, ImageMetadata imageMetadata) {
		RequestManager requestManager = Glide.with(context);
		RequestBuilder<? extends Drawable> requestBuilder =
				imageMetadata.isGifIndeterminate() ? requestManager.asGif() : requestManager.asDrawable();

		requestBuilder.load(getModel(imageMetadata.getImageFile()))
				.apply(getRequestOptions(imageMetadata))
				.into(imageView);
	}

	/**
	 * Glide reads a String as a path or URL, so a resource id must reach it as an Integer, or
	 * nothing is shown.
	 */
	private static Object getModel(ImageFile imageFile) {
		if (imageFile.getFile() != null) {
			return imageFile.getFile();
		}

		String filename = imageFile.getFilename();
		if (filename != null && filename.matches("\\d+")) {
			try {
				return Integer.valueOf(filename);
			} catch (NumberFormatException ignored) {
				// Too long for an int, so not a resource id: loaded as a filename below.
			}
		}
		return filename;
	}

	/**
	 * Unset values (-1 placeholders, null size, NON scale, null transformations) add nothing, so
	 * Glide keeps its defaults, including a scale taken from the ImageView's scale type.
	 */
	private static RequestOptions getRequestOptions(ImageMetadata imageMetadata) {
		RequestOptions options = new RequestOptions();

		if (imageMetadata.getPlaceholder() != -1) {
			options = options.placeholder(imageMetadata.getPlaceholder());
		}
		if (imageMetadata.getErrorPlaceholder() != -1) {
			options = options.error(imageMetadata.getErrorPlaceholder());
		}

		ImageSize imageSize = imageMetadata.getImageSize();
		if (imageSize != null) {
			options = options.override(imageSize.getWidth(), imageSize.getHeight());
		}

		// The scale comes first, so the other transformations work on the scaled bitmap.
		List<Transformation<Bitmap>> transformations = new ArrayList<>();
		switch (imageMetadata.getScaleType()) {
			case ImageMetadata.ImageScaleType.CENTER_CROP:
				transformations.add(new CenterCrop());
				break;
			case ImageMetadata.ImageScaleType.CENTER_INSIDE:
				transformations.add(new CenterInside());
				break;
			case ImageMetadata.ImageScaleType.FIT_CENTER:
				transformations.add(new FitCenter());
				break;
			// NON and unknown codes add no scale.
			default:
				break;
		}

		if (imageMetadata.getTransformations() != null) {
			for (ImageTransformation imageTransformation : imageMetadata.getTransformations()) {
				transformations.add(imageTransformation.getTransformation());
			}
		}

		if (transformations.size() == 1) {
			options = options.transform(transformations.get(0));
		} else if (transformations.size() > 1) {
			options = options.transform(new MultiTransformation<>(transformations));
		}

		return options;
	}
}
