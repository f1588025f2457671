/*
 * Keeps the playback track list and the current position, and drives an AppAudioPlayerManager on
 * behalf of the playback view. initializeAudioTrackList copies the tracks and installs a player
 * callback that turns player events into View calls, auto-playing on prepare when enabled.
 * changeAudioTrack stops any playing audio and loads the chosen track's file. destroy stops and
 * releases the player and reports disconnection, while the other lifecycle hooks do nothing.
 */
package com.zalnobex.museudodouro.ui.playback;

import com.zalnobex.museudodouro.domain.device.AppAudioPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class PlaybackPresenter implements PlaybackContract.Presenter {

    private static final String TAG = PlaybackPresenter.class.getSimpleName();

    private PlaybackContract.View mView;
    private AppAudioPlayerManager mAppAudioPlayerManager;

    /**
     * Null until initializeAudioTrackList runs; isAudioTrackListInitialized tests exactly this.
     */
    private List<AudioTrack> mAudioTracks;
    /**
     * Starts at 0 and is changed only by changeAudioTrack.
     */
    private int mCurrentAudioTrackPosition;
    private boolean mStartAudio;

    public PlaybackPresenter(PlaybackContract.View view, AppAudioPlayerManager appAudioPlayerManager) {
        mView = view;
        mAppAudioPlayerManager = appAudioPlayerManager;
        // Hands itself to the view so the fragment's calls reach this presenter.
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        mView.playbackWasConnected();
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // The player is stopped only when playing, then always released.
        if (mAppAudioPlayerManager.isPlaying()) {
            mAppAudioPlayerManager.stop();
        }
        mAppAudioPlayerManager.destroy();
        mView.playbackWasDisconnected();
    }

    @Override
    public void initializeAudioTrackList(List<AudioTrack> audioTracks) {
        // The list object is reused on later calls. Clearing it before copying means a second call
        // replaces, not appends, and later changes to the caller's list are not seen here.
        if (mAudioTracks == null) {
            mAudioTracks = new ArrayList<>();
        }
        mAudioTracks.clear();
        mAudioTracks.addAll(audioTracks);

        // Each call installs a new callback on the player manager.
        mAppAudioPlayerManager.setAppAudioPlayerManagerListener(new AppAudioPlayerManager.AppAudioPlayerManagerListener() {
            @Override
            public void onAudioPrepared() {
                mView.audioWasPrepared();
                // Preparation finishing is the trigger for automatic start, so the view hears
                // audioWasPrepared before play is requested.
                if (mStartAudio) {
                    playAudio();
                }
            }

            @Override
            public void onAudioPlaying() {
                mView.audioIsPlaying();
            }

            @Override
            public void onAudioPaused() {
                mView.audioWasPaused();
            }

            @Override
            public void onAudioStopped() {
                mView.audioWasStopped();
            }

            @Override
            public void onAudioConcluded() {
                mView.audioWasConcluded();
            }

            @Override
            public void onError(int error) {
                // Only LOADING_AUDIO_FILE_ERROR reaches the view. Other ids are ignored.
                if (error == AppAudioPlayerManager.AppAudioPlayerManagerException.LOADING_AUDIO_FILE_ERROR) {
                    mView.audioHasAnError();
                }
            }
        });

        mView.audioTrackListWasInitialized();
    }

    @Override
    public void addAudioTrack(int position, AudioTrack audioTrack) {
        // Uses ArrayList indexing: valid positions run from 0 to size, and the list must be
        // initialized first.
        mAudioTracks.add(position, audioTrack);
    }

    @Override
    public void removeAudioTrack(int position) {
        // Removes by index, not by track; the current position is left unchanged.
        mAudioTracks.remove(position);
    }

    @Override
    public boolean isAudioTrackListInitialized() {
        return mAudioTracks != null;
    }

    @Override
    public void startAudioAutomatically(boolean start) {
        mStartAudio = start;
    }

    @Override
    public int getCurrentAudioTrackPosition() {
        return mCurrentAudioTrackPosition;
    }

    @Override
    public void changeAudioTrack(int audioTrackPosition) {
        try {
            // Stops the running track before the new file is loaded.
            if (mAppAudioPlayerManager.isPlaying()) {
                mAppAudioPlayerManager.stop();
            }
            mCurrentAudioTrackPosition = audioTrackPosition;
            AudioTrack audioTrack = mAudioTracks.get(audioTrackPosition);
            // A null entry in the list loads nothing, though the position is still recorded.
            if (audioTrack != null) {
                mAppAudioPlayerManager.setAudio(audioTrack.getAudioFilename());
            }
        } catch (AppAudioPlayerManager.AppAudioPlayerManagerException e) {
            // As in onError, only LOADING_AUDIO_FILE_ERROR is reported. Other failures are dropped
            // here.
            if (e.getErrorId() == AppAudioPlayerManager.AppAudioPlayerManagerException.LOADING_AUDIO_FILE_ERROR) {
                mView.audioHasAnError();
            }
        }
    }

    @Override
    public void playAudio() {
        mAppAudioPlayerManager.play();
    }

    @Override
    public void pauseAudio() {
        mAppAudioPlayerManager.pause();
    }

    @Override
    public void stopAudio() {
        mAppAudioPlayerManager.stop();
    }

    @Override
    public void changeAudioCurrentTime(int audioCurrentTime) {
        mAppAudioPlayerManager.seekTo(audioCurrentTime);
    }

    @Override
    public boolean isAudioPlaying() {
        return mAppAudioPlayerManager.isPlaying();
    }

    @Override
    public int getAudioDuration() {
        return mAppAudioPlayerManager.getDuration();
    }

    @Override
    public int getAudioCurrentTime() {
        return mAppAudioPlayerManager.getCurrentTime();
    }

    /**
     * Moves to the following track only when one exists. With 3 tracks at position 1, 2 < 3 so
     * track 2 loads and the view hears audioWasChanged(2); at position 2, 3 < 3 fails and nothing
     * happens.
     */
    private void nextAudio() {
        if ((getCurrentAudioTrackPosition() + 1 < mAudioTracks.size())) {
            int audioPosition = getCurrentAudioTrackPosition() + 1;
            changeAudioTrack(audioPosition);
            mView.audioWasChanged(audioPosition);
        }
    }
}
