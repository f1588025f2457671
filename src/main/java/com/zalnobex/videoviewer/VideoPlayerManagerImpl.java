/*
 * Wraps one MediaPlayer and mirrors its lifecycle into an int state and an error code, both pushed
 * to an optional listener. initialize must run first: it creates the player and wires its
 * callbacks, and the load methods use the player without a null check. Each load sets a data
 * source and starts asynchronous preparation; INITIALIZED arrives later from onPrepared, not from
 * load. play, pause and stop call the player and then report the state they requested, while
 * completion and errors come back through callbacks.
 */
package com.zalnobex.videoviewer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * This class provides how to handle video media. It will reduce the work needed to manage
 * the current and next states, as well as errors and VideoPlayerManager's lifecycle.
 * It handles loading, playing, pausing, stopping, seeking and destroying a video.
 */
public class VideoPlayerManagerImpl implements VideoPlayerManager {

    private static final String TAG = "VideoPlayerManagerImpl";

    /**
     * Null before initialize and after destroy; every method except the load methods checks for
     * that.
     */
    private MediaPlayer mMediaPlayer;
    private VideoPlayerManager.OnVideoPlayerManagerListener mListener;
    /**
     * Zero until initialize sets UNKNOWN_STATE, and not reset by destroy, so getState keeps
     * returning the last reported state.
     */
    private int mState;
    private int mError;

    /**
     * Creates a new VideoPlayerManager.
     */
    public static VideoPlayerManager newInstance() {
        return new VideoPlayerManagerImpl();
    }

    @Override
    public void setOnVideoPlayerManagerListener(OnVideoPlayerManagerListener listener) {
        mListener = listener;
    }

    @Override
    public void initialize() {
        mMediaPlayer = new MediaPlayer();
        // Looping is off so that reaching the end fires onCompletion and the state becomes
        // CONCLUDED.
        mMediaPlayer.setLooping(false);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                updateState(VideoPlayerState.INITIALIZED);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updateState(VideoPlayerState.CONCLUDED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, final int what, int extra) {
                // The framework's extra code is translated into a VideoPlayerManagerException
                // code; any code not listed stays UNKNOWN_ERROR.
                int error = VideoPlayerManagerException.UNKNOWN_ERROR;
                switch (extra) {
                    case MediaPlayer.MEDIA_ERROR_IO:
                        error = VideoPlayerManagerException.IO_EXCEPTION;
                        break;
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        error = VideoPlayerManagerException.MALFORMED;
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        error = VideoPlayerManagerException.UNSUPPORTED;
                        break;
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        error = VideoPlayerManagerException.TIMED_OUT;
                        break;
                }

                // The state is reported before the error, so the listener sees UNKNOWN_STATE
                // first. Returning true marks the error as handled, which keeps MediaPlayer from
                // also calling onCompletion and reporting CONCLUDED.
                updateState(VideoPlayerState.UNKNOWN_STATE);
                updateError(error);

                return true;
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mListener != null) {
                    mListener.onVideoSizeChanged(width, height);
                }
            }
        });
        mState = VideoPlayerState.UNKNOWN_STATE;
        // UNKNOWN_ERROR also stands for the value before any error has happened.
        mError = VideoPlayerManagerException.UNKNOWN_ERROR;
    }

    @Override
    public void load(File file) throws VideoPlayerManagerException {
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                FileDescriptor fd = fis.getFD();

                // MediaPlayer allows the descriptor to be closed once setDataSource returns; the
                // finally block closes it even when setDataSource throws.
                mMediaPlayer.setDataSource(fd);
            } finally {
                fis.close();
            }

            // prepareAsync returns at once; success is reported later by onPrepared, and failure
            // by onError.
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.ILLEGAL_STATE);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.ILLEGAL_ARGUMENT);
        } catch (IOException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.IO_EXCEPTION);
        }
    }

    @Override
    public void load(AssetManager assets, String name) throws VideoPlayerManagerException {
        AssetFileDescriptor afd;

        try {
            afd = assets.openFd(name);
            try {
                // The offset and length restrict playback to the asset's bytes within the file the
                // descriptor refers to.
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }

            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.ILLEGAL_STATE);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.ILLEGAL_ARGUMENT);
        } catch (IOException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.IO_EXCEPTION);
        }
    }

    @Override
    public void load(Context context, Uri uri) throws VideoPlayerManagerException {
        try {
            mMediaPlayer.setDataSource(context, uri);
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.ILLEGAL_STATE);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.ILLEGAL_ARGUMENT);
        } catch (IOException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.IO_EXCEPTION);
        }
    }

    @Override
    public void load(String source) throws VideoPlayerManagerException {
        try {
            mMediaPlayer.setDataSource(source);
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.ILLEGAL_STATE);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.ILLEGAL_ARGUMENT);
        } catch (IOException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new VideoPlayerManagerException(VideoPlayerManagerException.IO_EXCEPTION);
        }
    }

    @Override
    public void destroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling the reference turns the later guarded calls into no-ops instead of calls on
            // a released player.
            mMediaPlayer = null;
        }
        // Dropping the listener means no callbacks reach the caller after destroy.
        mListener = null;
    }

    @Override
    public void setSurface(SurfaceTexture surfaceTexture) {
        Surface surface;

        if (surfaceTexture != null) {
            // Each call wraps the texture in a new Surface; passing null detaches video output
            // from the player.
            surface = new Surface(surfaceTexture);
        } else {
            surface = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void play() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            // The state is set right after the call, without waiting on the player; if start
            // throws, the update is skipped.
            updateState(VideoPlayerState.PLAYING);
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            updateState(VideoPlayerState.PAUSED);
        }
    }

    @Override
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            updateState(VideoPlayerState.STOPPED);
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    @Override
    public int getDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }

        // -1 signals that there is no player, either before initialize or after destroy;
        // getCurrentTime uses the same value.
        return -1;
    }

    @Override
    public int getCurrentTime() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }

        return -1;
    }

    @Override
    public boolean isPlaying() {
        // Answers from the tracked state rather than the player, so it turns false once completion
        // reports CONCLUDED or an error reports UNKNOWN_STATE.
        return getState() == VideoPlayerState.PLAYING;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public int getError() {
        return mError;
    }

    /**
     * The value is stored before notifying, so a listener that calls getState inside the callback
     * sees the new state; updateError follows the same order.
     */
    private void updateState(int state) {
        mState = state;

        if (mListener != null) {
            mListener.onVideoPlayerStateChanged(mState);
        }
    }

    private void updateError(int error) {
        mError = error;

        if (mListener != null) {
            mListener.onError(mError);
        }
    }
}
