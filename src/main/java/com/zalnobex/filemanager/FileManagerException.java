/*
 * Checked exception carrying an integer code that tells which kind of file operation failed. The
 * no-argument constructor sets UNKNOWN_ERROR, and setError can replace the code later.
 */
package com.zalnobex.filemanager;

public class FileManagerException extends Exception {
    public static final int UNKNOWN_ERROR = 1;
    public static final int SAVING_FILE_ERROR = 2;
    public static final int UNZIPPING_FILE_ERROR = 3;

    private int mError;

    public FileManagerException() {
        super();
        mError = UNKNOWN_ERROR;
    }

    public FileManagerException(int error) {
        super();
        mError = error;
    }

    public int getError() {
        return mError;
    }

    public void setError(int error) {
        mError = error;
    }

    public static final long serialVersionUID = 1L;
}
