package com.zalnobex.videoviewer;

/**
 * Exceptions with error types used by the media player.
 * It is thrown by the actions of {@link VideoPlayerManager}.
 */
public class VideoPlayerManagerException extends Exception {
    public static final long serialVersionUID = 1L;

    /**
     * Type unknown error. This is the default value.
     */
    public static final int UNKNOWN_ERROR = 1;

    /**
     * Used when an input/output operation fails.
     */
    public static final int IO_EXCEPTION = 3;

    /**
     * Used when an illegal/inappropriate argument is passed.
     */
    public static final int ILLEGAL_ARGUMENT = 4;

    /**
     * Used when an operation is performed in an illegal/inappropriate state.
     */
    public static final int ILLEGAL_STATE = 5;

    /**
     * The bitstream is not conforming to the related coding standard or file spec.
     */
    public static final int MALFORMED = 6;

    /**
     * The media framework does not support the format.
     * Or the format may not be supported by the device.
     */
    public static final int UNSUPPORTED = 7;

    /**
     * Some operation takes too long to complete.
     */
    public static final int TIMED_OUT = 8;

    /**
     * Holds one of the codes above; no code 2 is defined. No message or cause is passed to
     * Exception, so this code is the only detail carried.
     */
    private int mError;

    public VideoPlayerManagerException() {
        mError = UNKNOWN_ERROR;
    }

    /**
     * Any int is accepted; it is not checked against the listed codes.
     */
    public VideoPlayerManagerException(int error) {
        mError = error;
    }

    public int getError() {
        return mError;
    }

    public void setError(int error) {
        mError = error;
    }
}
