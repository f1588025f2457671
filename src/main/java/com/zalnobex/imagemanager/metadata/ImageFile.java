/*
 * Wraps one image source, given either as a filename string or as a File object; each constructor
 * sets the other field to null, so only one getter returns a value.
 */
package com.zalnobex.imagemanager.metadata;

import java.io.File;

public class ImageFile {

	private String mFilename;
	private File mFile;

	public ImageFile(String filename) {
		mFilename = filename;
		mFile = null;
	}

	public ImageFile(File file) {
		mFile = file;
		mFilename = null;
	}

	public String getFilename() {
		return mFilename;
	}

	public File getFile() {
		return mFile;
	}
}
