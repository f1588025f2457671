package com.zalnobex.museudodouro.device;

import android.content.Context;

import com.zalnobex.audioplayermanager.AudioPlayerManager;
import com.zalnobex.audioplayermanager.AudioPlayerManagerException;
import com.zalnobex.audioplayermanager.AudioPlayerManagerImpl;
import com.zalnobex.museudodouro.domain.device.AppAudioPlayerManager;

import java.io.File;

/**
 * Implementation of the interface representing the audio player, on the library
 * com.zalnobex.audioplayermanager. The library player loads once and has no reset, so every
 * setAudio releases the current library player and loads the audio into a new one.
 */
public class AppAudioPlayerManagerImpl
		implements AppAudioPlayerManager {

	private AudioPlayerManager mAudioPlayerManager;
	private AppAudioPlayerManagerListener mListener;
	private AudioPlayerManager.AudioPlayerListener mAudioPlayerListener;

	private AppAudioPlayerManagerImpl() {
		// Not initialized until the first setAudio: it has no MediaPlayer, its controls do nothing
		// and its state is none of the AudioPlayerState values.
		mAudioPlayerManager = AudioPlayerManagerImpl.newInstance();
		mAudioPlayerListener = new AudioPlayerManager.AudioPlayerListener() {
			@Override
			public void onAudioPlayerStateChanged(int state) {
				if (mListener == null) {
					return;
				}
				// UNKNOWN_STATE comes just before an error, which onError reports.
				switch (state) {
					case AudioPlayerManager.AudioPlayerState.INITIALIZED:
						mListener.onAudioPrepared();
						break;
					case AudioPlayerManager.AudioPlayerState.PLAYING:
						mListener.onAudioPlaying();
						break;
					case AudioPlayerManager.AudioPlayerState.PAUSED:
						mListener.onAudioPaused();
						break;
					case AudioPlayerManager.AudioPlayerState.STOPPED:
						mListener.onAudioStopped();
						break;
					case AudioPlayerManager.AudioPlayerState.CONCLUDED:
						mListener.onAudioConcluded();
						break;
				}
			}

			@Override
			public void onError(int error) {
				if (mListener != null) {
					mListener.onError(toErrorId(error));
				}
			}
		};
	}

	/**
	 * The context is not kept: the audio is given by path or file.
	 */
	public static AppAudioPlayerManager newInstance(Context context) {
		return new AppAudioPlayerManagerImpl();
	}

	@Override
	public void setAudio(String source) throws AppAudioPlayerManagerException {
		try {
			newAudioPlayerManager().load(source);
		} catch (AudioPlayerManagerException e) {
			throw new AppAudioPlayerManagerException(toErrorId(e.getError()));
		}
	}

	@Override
	public void setAudio(File file) throws AppAudioPlayerManagerException {
		try {
			newAudioPlayerManager().load(file);
		} catch (AudioPlayerManagerException e) {
			throw new AppAudioPlayerManagerException(toErrorId(e.getError()));
		}
	}

	@Override
	public int getState() {
		return mAudioPlayerManager.getState();
	}

	/**
	 * 0 until the audio is prepared, as the player has no duration before that.
	 */
	@Override
	public int getDuration() {
		return isPrepared() ? mAudioPlayerManager.getDuration() : 0;
	}

	@Override
	public int getCurrentTime() {
		return isPrepared() ? mAudioPlayerManager.getCurrentTime() : 0;
	}

	@Override
	public boolean isPlaying() {
		return mAudioPlayerManager.isPlaying();
	}

	@Override
	public void seekTo(int position) {
		mAudioPlayerManager.seekTo(position);
	}

	@Override
	public void play() {
		mAudioPlayerManager.play();
	}

	@Override
	public void pause() {
		mAudioPlayerManager.pause();
	}

	@Override
	public void stop() {
		mAudioPlayerManager.stop();
	}

	/**
	 * Releases the player; the listener stays, so a later setAudio plays again.
	 */
	@Override
	public void destroy() {
		mAudioPlayerManager.destroy();
	}

	@Override
	public void setAppAudioPlayerManagerListener(AppAudioPlayerManagerListener listener) {
		mListener = listener;
	}

	/**
	 * Releases the current library player, whose destroy also drops its listener so nothing of the
	 * earlier audio is reported, and returns a new one ready to load.
	 */
	private AudioPlayerManager newAudioPlayerManager() {
		mAudioPlayerManager.destroy();
		mAudioPlayerManager = AudioPlayerManagerImpl.newInstance();
		mAudioPlayerManager.setAudioPlayerListener(mAudioPlayerListener);
		mAudioPlayerManager.initialize();
		return mAudioPlayerManager;
	}

	/**
	 * Prepared and not failed since: from INITIALIZED up to CONCLUDED.
	 */
	private boolean isPrepared() {
		int state = mAudioPlayerManager.getState();
		return state >= AudioPlayerManager.AudioPlayerState.INITIALIZED
				&& state <= AudioPlayerManager.AudioPlayerState.CONCLUDED;
	}

	/**
	 * The file could not be read, or its content is not audio the player can play:
	 * LOADING_AUDIO_FILE_ERROR. Anything else: UNKNOWN_ERROR.
	 */
	private static int toErrorId(int error) {
		switch (error) {
			case AudioPlayerManagerException.IO_EXCEPTION:
			case AudioPlayerManagerException.ILLEGAL_ARGUMENT:
			case AudioPlayerManagerException.MALFORMED:
			case AudioPlayerManagerException.UNSUPPORTED:
				return AppAudioPlayerManagerException.LOADING_AUDIO_FILE_ERROR;
			default:
				return AppAudioPlayerManagerException.UNKNOWN_ERROR;
		}
	}
}
