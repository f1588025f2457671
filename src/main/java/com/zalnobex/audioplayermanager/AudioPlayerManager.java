/*
 * Declares a playback contract: the caller initializes the player, loads one source through any
 * load overload, then drives it with play, pause, stop and seekTo, while state and error codes are
 * reported both by getters and through the registered listener.
 */
package com.zalnobex.audioplayermanager;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.File;

public interface AudioPlayerManager {

    public interface AudioPlayerListener {
        void onAudioPlayerStateChanged(int state);

        void onError(int error);
    }

    void destroy();

    int getCurrentTime();

    int getDuration();

    int getError();

    int getState();

    void initialize();

    boolean isPlaying();

    void load(Context context, Uri uri) throws AudioPlayerManagerException;

    void load(AssetManager assets, String assetFilePath) throws AudioPlayerManagerException;

    void load(File file) throws AudioPlayerManagerException;

    void load(String audioPath) throws AudioPlayerManagerException;

    void pause();

    void play();

    void seekTo(int mSecs);

    void setAudioPlayerListener(AudioPlayerListener listener);

    void stop();

    /**
     * Integer states passed to onAudioPlayerStateChanged and returned by getState; the values run
     * from 1 to 6, with no 0.
     */
    public interface AudioPlayerState {
        public static final int CONCLUDED = 6;
        public static final int INITIALIZED = 2;
        public static final int PAUSED = 4;
        public static final int PLAYING = 3;
        public static final int STOPPED = 5;
        public static final int UNKNOWN_STATE = 1;
    }
}
