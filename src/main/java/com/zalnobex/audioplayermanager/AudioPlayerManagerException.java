/*
 * Checked exception carrying one integer error code from the constants below;
 * AudioPlayerManager.getError and its listener's onError use the same codes.
 */
package com.zalnobex.audioplayermanager;

public class AudioPlayerManagerException extends Exception {
    public static final int ILLEGAL_ARGUMENT = 4;
    public static final int ILLEGAL_STATE = 5;
    public static final int IO_EXCEPTION = 3;
    public static final int MALFORMED = 6;
    public static final int TIMED_OUT = 8;
    public static final int UNKNOWN_ERROR = 1;
    public static final int UNSUPPORTED = 7;
    public static final long serialVersionUID = 1;
    private int mError;

    /**
     * Defaults the code to UNKNOWN_ERROR (1).
     */
    public AudioPlayerManagerException() {
        this.mError = 1;
    }

    public AudioPlayerManagerException(int error) {
        this.mError = error;
    }

    public int getError() {
        return this.mError;
    }

    public void setError(int error) {
        this.mError = error;
    }
}
