/*
 * Wraps one android MediaPlayer behind the AudioPlayerManager interface and turns its callbacks
 * and exceptions into this package's integer state and error codes. initialize must run first: it
 * creates the player and installs prepared, completion and error callbacks, each of which calls
 * updateState or updateError. Each load overload sets a data source and starts asynchronous
 * preparation, so INITIALIZED arrives later through onPrepared, not when load returns. mState and
 * mError are the shared state, and after initialize only updateState and updateError change them
 * and notify the listener.
 */
package com.zalnobex.audioplayermanager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioPlayerManagerImpl implements AudioPlayerManager {
    private static final String TAG = "AudioPlayerManagerImpl";
    private AudioPlayerManager.AudioPlayerListener mListener;
    /**
     * Null until initialize and again after destroy; play, pause, stop, seekTo, getDuration and
     * getCurrentTime check for null, but the load methods do not, so they need initialize
     * beforehand.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Starts at UNKNOWN_ERROR (1) after initialize, so before any failure getError returns the
     * same value as an unrecognised error.
     */
    private int mError;
    private int mState;

    /**
     * The returned instance has no player yet; call initialize before any load.
     */
    public static AudioPlayerManager newInstance() {
        return new AudioPlayerManagerImpl();
    }

    @Override
    public void setAudioPlayerListener(AudioPlayerManager.AudioPlayerListener listener) {
        this.mListener = listener;
    }

    @Override
    public void initialize() {
        // These starting values are assigned directly rather than through updateState, so a
        // listener set earlier is not notified of them.
        this.mState = AudioPlayerState.UNKNOWN_STATE;
        this.mError = AudioPlayerManagerException.UNKNOWN_ERROR;
        this.mMediaPlayer = new MediaPlayer();
        this.mMediaPlayer.setLooping(false);
        // Preparation started by prepareAsync in a load method completes here, so INITIALIZED
        // marks the point where playback can begin.
        this.mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                AudioPlayerManagerImpl.this.updateState(AudioPlayerState.INITIALIZED);
            }
        });
        this.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                AudioPlayerManagerImpl.this.updateState(AudioPlayerState.CONCLUDED);
            }
        });
        this.mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int which, int extra) {
                int error;
                switch (extra) {
                    case MediaPlayer.MEDIA_ERROR_MALFORMED /* -1007 */:
                        Log.i(AudioPlayerManagerImpl.TAG, "MediaPlayer.MEDIA_ERROR_MALFORMED");
                        error = AudioPlayerManagerException.MALFORMED;
                        break;
                    case MediaPlayer.MEDIA_ERROR_IO /* -1004 */:
                        Log.i(AudioPlayerManagerImpl.TAG, "MediaPlayer.MEDIA_ERROR_IO");
                        error = AudioPlayerManagerException.IO_EXCEPTION;
                        break;
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT /* -110 */:
                        Log.i(AudioPlayerManagerImpl.TAG, "MediaPlayer.MEDIA_ERROR_TIMED_OUT");
                        error = AudioPlayerManagerException.TIMED_OUT;
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED /* -1010 */:
                        Log.i(AudioPlayerManagerImpl.TAG, "MediaPlayer.MEDIA_ERROR_UNSUPPORTED");
                        error = AudioPlayerManagerException.UNSUPPORTED;
                        break;
                    default:
                        Log.i(AudioPlayerManagerImpl.TAG, "MediaPlayer.UNKNOWN_ERROR");
                        error = AudioPlayerManagerException.UNKNOWN_ERROR;
                        break;
                }
                // State is reset before the error is reported, so a listener handling onError
                // already sees UNKNOWN_STATE from getState.
                AudioPlayerManagerImpl.this.updateState(AudioPlayerState.UNKNOWN_STATE);
                AudioPlayerManagerImpl.this.updateError(error);
                // Returning true marks the error as handled, which keeps MediaPlayer from also
                // calling the completion listener, so the failure is not reported as CONCLUDED
                // too.
                return true;
            }
        });
    }

    @Override
    public void load(File audio) throws AudioPlayerManagerException {
        try {
            // A missing or unreadable file throws FileNotFoundException, an IOException, which is
            // rethrown as IO_EXCEPTION (3).
            FileInputStream inputStream = new FileInputStream(audio);
            try {
                FileDescriptor fileDescriptor = inputStream.getFD();
                this.mMediaPlayer.setDataSource(fileDescriptor);
            } finally {
                // Closing right after setDataSource is allowed because MediaPlayer does not need
                // the caller's descriptor once that call returns; the finally block also closes it
                // when setDataSource throws.
                inputStream.close();
            }
            // Returns at once: success is signalled later by onPrepared, and a failure during
            // preparation arrives through the error listener rather than as an exception.
            this.mMediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.ILLEGAL_ARGUMENT);
        } catch (IllegalStateException e2) {
            Log.i(TAG, String.valueOf(e2.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.ILLEGAL_STATE);
        } catch (IOException e3) {
            Log.i(TAG, String.valueOf(e3.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.IO_EXCEPTION);
        }
    }

    @Override
    public void load(AssetManager assets, String assetFilePath) throws AudioPlayerManagerException {
        try {
            AssetFileDescriptor fd = assets.openFd(assetFilePath);
            try {
                // The start offset and length limit playback to this asset's bytes, since the
                // descriptor can refer to a larger packaged file.
                this.mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
            this.mMediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.ILLEGAL_ARGUMENT);
        } catch (IllegalStateException e2) {
            Log.i(TAG, String.valueOf(e2.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.ILLEGAL_STATE);
        } catch (IOException e3) {
            Log.i(TAG, String.valueOf(e3.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.IO_EXCEPTION);
        }
    }

    @Override
    public void load(Context context, Uri audio) throws AudioPlayerManagerException {
        try {
            // Exceptions map one to one: IllegalArgumentException to 4, IllegalStateException to 5
            // (for example a second load, since setDataSource is only allowed in the idle state),
            // IOException to 3.
            this.mMediaPlayer.setDataSource(context, audio);
            this.mMediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.ILLEGAL_ARGUMENT);
        } catch (IllegalStateException e2) {
            Log.i(TAG, String.valueOf(e2.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.ILLEGAL_STATE);
        } catch (IOException e3) {
            Log.i(TAG, String.valueOf(e3.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.IO_EXCEPTION);
        }
    }

    @Override
    public void load(String audioPath) throws AudioPlayerManagerException {
        try {
            this.mMediaPlayer.setDataSource(audioPath);
            this.mMediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.ILLEGAL_ARGUMENT);
        } catch (IllegalStateException e2) {
            Log.i(TAG, String.valueOf(e2.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.ILLEGAL_STATE);
        } catch (IOException e3) {
            Log.i(TAG, String.valueOf(e3.getMessage()));
            throw new AudioPlayerManagerException(AudioPlayerManagerException.IO_EXCEPTION);
        }
    }

    @Override
    public void destroy() {
        // Setting the field to null turns later control calls into no-ops and makes getDuration
        // and getCurrentTime return -1; mState and mError keep their last values.
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            this.mMediaPlayer = null;
        }
        this.mListener = null;
    }

    @Override
    public void play() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // State becomes PLAYING as soon as start returns, without waiting for any callback
            // from the player.
            updateState(AudioPlayerState.PLAYING);
        }
    }

    @Override
    public void pause() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            updateState(AudioPlayerState.PAUSED);
        }
    }

    @Override
    public void stop() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            updateState(AudioPlayerState.STOPPED);
        }
    }

    @Override
    public void seekTo(int mSecs) {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            // Seeking changes neither mState nor the listener.
            mediaPlayer.seekTo(mSecs);
        }
    }

    @Override
    public int getDuration() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        // -1 means no player exists, either before initialize or after destroy.
        return -1;
    }

    @Override
    public int getCurrentTime() {
        MediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public boolean isPlaying() {
        // Answers from the tracked state, not from MediaPlayer.isPlaying, so once onCompletion
        // sets CONCLUDED it returns false.
        return getState() == AudioPlayerState.PLAYING;
    }

    @Override
    public int getState() {
        return this.mState;
    }

    @Override
    public int getError() {
        return this.mError;
    }

    private void updateState(int state) {
        this.mState = state;
        AudioPlayerManager.AudioPlayerListener audioPlayerListener = this.mListener;
        if (audioPlayerListener != null) {
            audioPlayerListener.onAudioPlayerStateChanged(state);
        }
    }

    /**
     * Only the error callback calls this; failures thrown by the load methods as
     * AudioPlayerManagerException never reach mError or the listener.
     */
    private void updateError(int error) {
        this.mError = error;
        AudioPlayerManager.AudioPlayerListener audioPlayerListener = this.mListener;
        if (audioPlayerListener != null) {
            audioPlayerListener.onError(error);
        }
    }
}
