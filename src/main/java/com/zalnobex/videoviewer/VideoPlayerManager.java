package com.zalnobex.videoviewer;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.net.Uri;

import java.io.File;

/**
 * This interface declares an implementation of a thin API to handle video media.
 */
public interface VideoPlayerManager {

    /**
     * In VideoPlayerManagerImpl the listener may be null, and events are then dropped.
     */
    void setOnVideoPlayerManagerListener(OnVideoPlayerManagerListener listener);

    /**
     * Initializes all needed components to be able to load a remote video
     * using {@link #load(String)} or {@link #load(Context, Uri)}.
     *
     * In order to receive all events please set up a {@link VideoPlayerManager.OnVideoPlayerManagerListener}
     * using {@link #setOnVideoPlayerManagerListener(OnVideoPlayerManagerListener)}.
     */
    void initialize();

    /**
     * Loads a video from a file in the system.
     * @param file The File location.
     * @throws VideoPlayerManagerException if some variant is not well handled.
     */
    void load(File file) throws VideoPlayerManagerException;

    /**
     * Loads a video from a local asset folder.
     * @param assets The AssetManager of the app.
     * @param name The filename in the asset folder.
     * @throws VideoPlayerManagerException if some variant is not well handled.
     */
    void load(AssetManager assets, String name) throws VideoPlayerManagerException;

    /**
     * Loads a video from a content uri.
     * @param context The context that starts this action.
     * @param uri The uri to receive.
     * @throws VideoPlayerManagerException if some variant is not well handled.
     */
    void load(Context context, Uri uri) throws VideoPlayerManagerException;

    /**
     * Loads a partial or complete url from a remote video source.
     * @param source The url source.
     * @throws VideoPlayerManagerException if some variant is not well handled.
     */
    void load(String source) throws VideoPlayerManagerException;

    /**
     * Passing null detaches the video output.
     */
    void setSurface(SurfaceTexture surfaceTexture);

    /**
     * Releases the player and drops the listener.
     */
    void destroy();

    /**
     * Position in milliseconds.
     */
    void seekTo(int msec);

    void play();
    void pause();
    void stop();

    /**
     * Obtains the current state.
     */
    int getState();

    /**
     * Obtains the current error.
     */
    int getError();
    /**
     * Obtains the current duration in milliseconds.
     */
    int getDuration();

    /**
     * Obtains the current position in milliseconds.
     */
    int getCurrentTime();

    /**
     * In VideoPlayerManagerImpl this follows the recorded state rather than querying the player.
     */
    boolean isPlaying();

    /**
     * All states to represent the current state.
     */
    interface VideoPlayerState {
        /**
         * Codes start at 1. UNKNOWN_STATE is also reported after a playback error.
         */
        int UNKNOWN_STATE = 1;
        int INITIALIZED = 2;
        int PLAYING = 3;
        int PAUSED = 4;
        int STOPPED = 5;
        int CONCLUDED = 6;
    }

    /**
     * onError receives one of the VideoPlayerManagerException codes, and onVideoPlayerStateChanged
     * receives a VideoPlayerState value.
     */
    interface OnVideoPlayerManagerListener {
        void onVideoPlayerStateChanged(int newState);
        void onVideoSizeChanged(int width, int height);
        void onError(int error);
    }
}
