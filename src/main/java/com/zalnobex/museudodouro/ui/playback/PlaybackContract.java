/*
 * Declares the roles of the playback feature. The View receives player-state notifications, the
 * Presenter holds the track list and drives the audio player, and the PlaybackConnection is told
 * when playback is set up or torn down. PlaybackFragment implements View and PlaybackPresenter
 * implements Presenter, each holding a reference to the other.
 */
package com.zalnobex.museudodouro.ui.playback;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

import java.util.List;

public interface PlaybackContract {

    interface View extends BaseView<Presenter> {

        void playbackWasConnected();

        void playbackWasDisconnected();

        void audioTrackListWasInitialized();

        void audioWasChanged(int audioTrackPosition);

        void audioWasPrepared();

        void audioIsPlaying();

        void audioWasPaused();

        void audioWasStopped();

        void audioWasConcluded();

        void audioHasAnError();
    }

    interface Presenter extends BasePresenter {

        void initializeAudioTrackList(List<AudioTrack> audioTracks);

        void addAudioTrack(int position, AudioTrack audioTrack);

        void removeAudioTrack(int position);

        boolean isAudioTrackListInitialized();

        /**
         * When true, the presenter calls playAudio itself as soon as the player reports the audio
         * prepared.
         */
        void startAudioAutomatically(boolean start);

        int getCurrentAudioTrackPosition();

        void changeAudioTrack(int audioTrackPosition);

        void playAudio();

        void pauseAudio();

        void stopAudio();

        void changeAudioCurrentTime(int audioCurrentTime);

        boolean isAudioPlaying();

        int getAudioDuration();

        int getAudioCurrentTime();
    }

    /**
     * Given to PlaybackFragment.newInstance; connected fires from the presenter's create and
     * disconnected from its destroy.
     */
    interface PlaybackConnection {

        void onPlaybackConnected();

        void onPlaybackDisconnected();
    }
}
