/*
 * Contract for callback-driven file operations: each method takes one or two paths and returns
 * nothing, reporting its outcome through a callback with one success method and one onError
 * method. Errors arrive as an AppFileManagerException whose int code names the kind of failure.
 * Only loadFile hands data back, as a File in onLoaded, and saveFile reads its content from an
 * InputStream supplied by the caller.
 */
package com.zalnobex.museudodouro.domain.device;

import java.io.File;
import java.io.InputStream;

public interface AppFileManager {

    void loadFile(String path, LoadFileCallback callback);
    void saveFile(String path, InputStream inputStream, SaveFileCallback callback);
    void createDir(String path, CreateDirCallback callback);
    /**
     * The archive path comes first and the target directory path second, as two separate strings.
     */
    void unzipFile(String zipSourcePath, String destinationPath, UnzipFileCallback callback);
    void deleteFile(String path, DeleteFileCallback callback);
    void deleteDir(String path, DeleteDirCallback callback);

    // --- Callbacks ---
    interface LoadFileCallback {
        void onLoaded(File file);
        void onError(AppFileManagerException error);
    }

    interface SaveFileCallback {
        void onSaved();
        void onError(AppFileManagerException error);
    }

    interface CreateDirCallback {
        void onCreated();
        void onError(AppFileManagerException error);
    }

    interface UnzipFileCallback {
        void onUnzipped();
        void onError(AppFileManagerException error);
    }

    interface DeleteDirCallback {
        void onDeleted();
        void onError(AppFileManagerException error);
    }

    interface DeleteFileCallback {
        void onDeleted();
        void onError(AppFileManagerException error);
    }

    // --- Exception ---
    class AppFileManagerException extends Exception {
        public static final long serialVersionUID = 1L;
        /**
         * Failure codes numbered 1 to 11; the no-argument constructor chooses UNKNOWN_ERROR, while
         * the int constructor and setError store any value without checking it against this list.
         */
        public static final int UNKNOWN_ERROR = 1;
        public static final int UNDEFINED_NAME_ERROR = 2;
        public static final int DOES_NOT_EXIST_ERROR = 3;
        public static final int ALREADY_EXIST_ERROR = 4;
        public static final int IS_NOT_DIRECTORY_ERROR = 5;
        public static final int IS_DIRECTORY_ERROR = 6;
        public static final int CREATING_DIR_ERROR = 7;
        public static final int DELETING_DIR_ERROR = 8;
        public static final int SAVING_FILE_ERROR = 9;
        public static final int DELETING_FILE_ERROR = 10;
        public static final int UNZIPPING_FILE_ERROR = 11;

        private int mError;
        public AppFileManagerException() {
            this.mError = UNKNOWN_ERROR;
        }
        public AppFileManagerException(int error) {
            this.mError = error;
        }
        public int getError() {
            return mError;
        }
        public void setError(int error) {
            this.mError = error;
        }
    }
}
