package com.zalnobex.museudodouro.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnobex.filemanager.FileManager;
import com.zalnobex.filemanager.FileManagerException;
import com.zalnobex.filemanager.FileManagerImpl;
import com.zalnobex.museudodouro.domain.device.AppFileManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Implementation of the interface representing the file system, on the library
 * com.zalnobex.filemanager. Each operation runs off the main thread, on one thread shared by every
 * instance, so operations run in the order they were asked for; its callback is called on the
 * main thread. The checks the library makes are made here first, so that each refusal is reported
 * with its own AppFileManagerException code.
 */
public class AppFileManagerImpl
		implements AppFileManager {

	/**
	 * The result of an operation that succeeded; any other result is an AppFileManagerException
	 * code.
	 */
	private static final int DONE = 0;

	private static final Executor FILE_IO = Executors.newSingleThreadExecutor();

	private FileManager mFileManager;
	private Handler mMainThreadHandler;

	private AppFileManagerImpl(FileManager fileManager) {
		mFileManager = fileManager;
		mMainThreadHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Cheap to call: the library keeps no state and the thread is shared. The context is not kept,
	 * as the paths given are absolute.
	 */
	public static AppFileManager newInstance(Context context) {
		return new AppFileManagerImpl(FileManagerImpl.newInstance());
	}

	@Override
	public void loadFile(final String path,
	                     final LoadFileCallback callback) {
		run(new FileOperation() {
			private File mFile;

			@Override
			int execute() {
				if (mFileManager.isFilenameUndefined(path)) {
					return AppFileManagerException.UNDEFINED_NAME_ERROR;
				}
				mFile = mFileManager.loadFile(path);
				return mFile == null ? AppFileManagerException.DOES_NOT_EXIST_ERROR : DONE;
			}

			@Override
			void onDone() {
				callback.onLoaded(mFile);
			}

			@Override
			void onError(AppFileManagerException error) {
				callback.onError(error);
			}
		});
	}

	/**
	 * An existing file is replaced, and parent folders missing from the path are created by the
	 * library. The stream is read to its end and closed on the file thread, whatever the result.
	 */
	@Override
	public void saveFile(final String path,
	                     final InputStream inputStream,
	                     final SaveFileCallback callback) {
		run(new FileOperation() {
			@Override
			int execute() throws FileManagerException {
				try {
					if (mFileManager.isFilenameUndefined(path)) {
						return AppFileManagerException.UNDEFINED_NAME_ERROR;
					} else if (mFileManager.isDirectoryFile(path)) {
						return AppFileManagerException.IS_DIRECTORY_ERROR;
					}
					return mFileManager.saveFile(path,
							inputStream) ? DONE : AppFileManagerException.SAVING_FILE_ERROR;
				} finally {
					// The library closes it only after a save; a refused or failed one must
					// release the network stream too.
					try {
						inputStream.close();
					} catch (IOException ignored) {
					}
				}
			}

			@Override
			void onDone() {
				callback.onSaved();
			}

			@Override
			void onError(AppFileManagerException error) {
				callback.onError(error);
			}
		});
	}

	@Override
	public void createDir(final String path,
	                      final CreateDirCallback callback) {
		run(new FileOperation() {
			@Override
			int execute() {
				if (mFileManager.isFilenameUndefined(path)) {
					return AppFileManagerException.UNDEFINED_NAME_ERROR;
				} else if (mFileManager.fileExists(path)) {
					return AppFileManagerException.ALREADY_EXIST_ERROR;
				}
				return mFileManager.createDir(path) ? DONE : AppFileManagerException.CREATING_DIR_ERROR;
			}

			@Override
			void onDone() {
				callback.onCreated();
			}

			@Override
			void onError(AppFileManagerException error) {
				callback.onError(error);
			}
		});
	}

	/**
	 * The destination directory is created when missing.
	 */
	@Override
	public void unzipFile(final String zipSourcePath,
	                      final String destinationPath,
	                      final UnzipFileCallback callback) {
		run(new FileOperation() {
			@Override
			int execute() throws FileManagerException {
				int error = checkFile(zipSourcePath);
				if (error != DONE) {
					return error;
				} else if (mFileManager.isFilenameUndefined(destinationPath)) {
					return AppFileManagerException.UNDEFINED_NAME_ERROR;
				} else if (mFileManager.fileExists(destinationPath)
						&& !mFileManager.isDirectoryFile(destinationPath)) {
					return AppFileManagerException.IS_NOT_DIRECTORY_ERROR;
				}
				return mFileManager.unzipFile(zipSourcePath,
						destinationPath) ? DONE : AppFileManagerException.UNZIPPING_FILE_ERROR;
			}

			@Override
			void onDone() {
				callback.onUnzipped();
			}

			@Override
			void onError(AppFileManagerException error) {
				callback.onError(error);
			}
		});
	}

	@Override
	public void deleteFile(final String path,
	                       final DeleteFileCallback callback) {
		run(new FileOperation() {
			@Override
			int execute() {
				int error = checkFile(path);
				if (error != DONE) {
					return error;
				}
				return mFileManager.deleteFile(path) ? DONE : AppFileManagerException.DELETING_FILE_ERROR;
			}

			@Override
			void onDone() {
				callback.onDeleted();
			}

			@Override
			void onError(AppFileManagerException error) {
				callback.onError(error);
			}
		});
	}

	/**
	 * Deletes the directory with everything inside it.
	 */
	@Override
	public void deleteDir(final String path,
	                      final DeleteDirCallback callback) {
		run(new FileOperation() {
			@Override
			int execute() {
				if (mFileManager.isFilenameUndefined(path)) {
					return AppFileManagerException.UNDEFINED_NAME_ERROR;
				} else if (!mFileManager.fileExists(path)) {
					return AppFileManagerException.DOES_NOT_EXIST_ERROR;
				} else if (!mFileManager.isDirectoryFile(path)) {
					return AppFileManagerException.IS_NOT_DIRECTORY_ERROR;
				}
				return mFileManager.deleteDir(path) ? DONE : AppFileManagerException.DELETING_DIR_ERROR;
			}

			@Override
			void onDone() {
				callback.onDeleted();
			}

			@Override
			void onError(AppFileManagerException error) {
				callback.onError(error);
			}
		});
	}

	/**
	 * DONE when the path names an existing file that is not a directory, else the code of the
	 * first check it fails.
	 */
	private int checkFile(String path) {
		if (mFileManager.isFilenameUndefined(path)) {
			return AppFileManagerException.UNDEFINED_NAME_ERROR;
		} else if (!mFileManager.fileExists(path)) {
			return AppFileManagerException.DOES_NOT_EXIST_ERROR;
		} else if (mFileManager.isDirectoryFile(path)) {
			return AppFileManagerException.IS_DIRECTORY_ERROR;
		}
		return DONE;
	}

	/**
	 * Runs the operation on the file thread, then its onDone or onError on the main thread. The
	 * library's saving and unzipping exceptions keep their meaning; any other exception (e.g. a
	 * null path) is an UNKNOWN_ERROR.
	 */
	private void run(final FileOperation operation) {
		FILE_IO.execute(new Runnable() {
			@Override
			public void run() {
				int result;
				try {
					result = operation.execute();
				} catch (FileManagerException e) {
					if (e.getError() == FileManagerException.SAVING_FILE_ERROR) {
						result = AppFileManagerException.SAVING_FILE_ERROR;
					} else if (e.getError() == FileManagerException.UNZIPPING_FILE_ERROR) {
						result = AppFileManagerException.UNZIPPING_FILE_ERROR;
					} else {
						result = AppFileManagerException.UNKNOWN_ERROR;
					}
				} catch (RuntimeException e) {
					result = AppFileManagerException.UNKNOWN_ERROR;
				}
				final int error = result;
				mMainThreadHandler.post(new Runnable() {
					@Override
					public void run() {
						if (error == DONE) {
							operation.onDone();
						} else {
							operation.onError(new AppFileManagerException(error));
						}
					}
				});
			}
		});
	}

	/**
	 * One operation: its work on the file thread, returning DONE or an error code, and its
	 * callback.
	 */
	private abstract static class FileOperation {

		abstract int execute() throws FileManagerException;

		abstract void onDone();

		abstract void onError(AppFileManagerException error);
	}
}
