/*
 * Contract for a single-track audio player: a source is set from a path string or a File, playback
 * is driven by play, pause, seekTo and stop, and position, length and state are read back as ints.
 * One listener receives lifecycle events and error ids, and a failure while setting a source comes
 * out as a checked exception carrying an int id.
 */
package com.zalnobex.museudodouro.domain.device;

import java.io.File;

public interface AppAudioPlayerManager {
    int getState();
    int getCurrentTime();
    int getDuration();
    boolean isPlaying();
    void setAudio(String source) throws AppAudioPlayerManagerException;
    void setAudio(File file) throws AppAudioPlayerManagerException;
    void seekTo(int position);
    void play();
    void pause();
    void stop();
    void destroy();
    void setAppAudioPlayerManagerListener(AppAudioPlayerManagerListener listener);

    // --- Callback ---
    interface AppAudioPlayerManagerListener {
        void onAudioPrepared();
        void onAudioStopped();
        void onAudioPlaying();
        void onAudioPaused();
        void onAudioConcluded();
        void onError(int errorId);
    }

    // --- Exception ---
    class AppAudioPlayerManagerException extends Exception {
        public static final long serialVersionUID = 1L;
        /**
         * Error ids for this exception; the no-argument constructor picks UNKNOWN_ERROR, and any
         * other int given to the second constructor or setErrorId is stored without checking.
         */
        public static final int UNKNOWN_ERROR = 1;
        public static final int LOADING_AUDIO_FILE_ERROR = 2;

        private int mErrorId;

        public AppAudioPlayerManagerException() {
            this.mErrorId = UNKNOWN_ERROR;
        }

        public AppAudioPlayerManagerException(int errorId) {
            this.mErrorId = errorId;
        }

        public int getErrorId() {
            return mErrorId;
        }
        public void setErrorId(int errorId) {
            this.mErrorId = errorId;
        }
    }
}
