/*
 * Defines how the audio description screen's presenter, view and outside listener talk to each
 * other. The view forwards user actions to the presenter, such as buttons, seek bar drags and
 * closing the quiz fragment. Playback events reach the presenter as well: connection, preparation,
 * track change, play, pause, stop, error and completion. The presenter answers through view
 * commands that toggle and enable controls and update the time, progress and duration display. The
 * same commands drive playback: binding, starting and stopping it, choosing a track, seeking and
 * playing or pausing. State queries let the presenter read the track list, quiz visibility and
 * playback position. Item, favorites and access context are held on the presenter through its
 * getters and setters.
 */
package com.zalnobex.museudodouro.ui.audio_description;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;
import com.zalnobex.museudodouro.ui.playback.AudioTrack;

import java.io.File;
import java.util.List;

public interface AudioDescriptionContract {

    interface Presenter extends BasePresenter {

        int getItemId();

        void setItemId(int itemId);

        boolean isFromFavorites();

        void setFromFavorites(boolean fromFavorites);

        String getAccessedBy();

        void setAccessedBy(String accessedBy);

        void closeBtnClicked();

        void favoriteBtnClicked();

        void shareBtnClicked();

        void playPauseBtnClicked();

        void previousBtnClicked();

        void nextBtnClicked();

        void quizQuestionBtnClicked();

        /**
         * Seek bar input comes as a press, progress changes and a release, so the presenter can
         * tell a drag apart from playback updates.
         */
        void seekBarPressed();

        void seekBarChanged(int progress);

        void seekBarReleased();

        void quizQuestionFragmentClosed();

        void audioTrackListInitialized();

        void playbackConnected();

        void playbackDisconnected();

        void audioPrepared();

        /**
         * Passes the position of the new track in the list given to initializeAudioTrackList.
         */
        void audioChanged(int audioTrackPosition);

        void audioPlaying();

        void audioPaused();

        void audioStopped();

        void audioError();

        void audioConcluded();
    }

    interface View extends BaseView<Presenter> {

        AudioDescriptionView.Item getItem();

        void setItem(AudioDescriptionView.Item item);

        void setStartAudioAutomatically(boolean startAudioAutomatically);

        void initializeViews();

        void animateControlPanelQuizQuestionBtn();

        void initializeAudioTrackList(List<AudioTrack> audioTracks);

        void showControlPanelPlayBtn();

        void showControlPanelPauseBtn();

        void showControlPanelReplayBtn();

        void enableControlPanelPlayPauseBtn();

        void disableControlPanelPlayPauseBtn();

        void enableControlPanelPreviousBtn();

        void disableControlPanelPreviousBtn();

        void enableControlPanelNextBtn();

        void disableControlPanelNextBtn();

        void enableControlPanelTimeSeekBar();

        void disableControlPanelTimeSeekBar();

        void setAudio(int audioTrackPosition);

        void seekAudioTo(int position);

        void playAudio();

        void pauseAudio();

        void stopAudio();

        /**
         * Removes a track by its index in the view's audio track list.
         */
        void removeAudioTrack(int index);

        void setControlPanelCurrentTime(int currentTime);

        void setControlPanelMaxProgress(int maxProgress);

        void setControlPanelProgress(int progress);

        void setControlPanelDuration(int duration);

        void showFavoriteAddedMessage();

        void showFavoriteRemovedMessage();

        void shareImage(File image);

        void showShareImageErrorMessage();

        void showAudioErrorMessage();

        void showQuizQuestionFragment(int itemId);

        void destroyQuizQuestionFragment();

        void bindToPlayback();

        void unbindFromPlayback();

        void startPlayback();

        void stopPlayback();

        void informAudioDescriptionClosed();

        /**
         * Passes the id of the item now shown together with its position in the item list.
         */
        void informItemChanged(int itemId, int itemPosition);

        void setAccessibilityEnabled(boolean isAccessibilityEnabled);

        /**
         * Queries the presenter uses to read view and playback state instead of keeping its own
         * copy.
         */
        boolean wasAudioTrackListInitialized();

        boolean isAudioPlaying();

        boolean wasQuizQuestionFragmentVisible();

        int getCurrentAudioPosition();

        int getAudioDuration();

        int getAudioCurrentTime();

        void destroyViews();
    }

    /**
     * Implemented outside the screen to learn which item is shown and when the screen closes. Its
     * two methods take the same values as the view's informItemChanged and
     * informAudioDescriptionClosed.
     */
    interface OnAudioDescriptionListener {

        void onItemChanged(int itemId, int itemPosition);

        void onClosed();
    }
}
