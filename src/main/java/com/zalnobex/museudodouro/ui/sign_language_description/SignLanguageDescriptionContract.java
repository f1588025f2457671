/*
 * Declares the contract for a screen that plays a sign-language video for one item, with a control
 * panel, favorites, a quiz question fragment and image sharing. The presenter receives button
 * clicks and video state notifications from the view. It drives the view through the control panel
 * setters, message methods and playback calls, and the view also answers queries on playback
 * state. A separate listener lets a host learn when the shown item changes or the screen closes.
 */
package com.zalnobex.museudodouro.ui.sign_language_description;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

import java.io.File;

public interface SignLanguageDescriptionContract {
    interface View extends BaseView<Presenter> {
        void initializeViews();

        void destroyViews();

        void setAccessibilityEnabled(boolean isActive);

        void setItem(SignLanguageDescriptionView.Item item);

        SignLanguageDescriptionView.Item getItem();

        void playVideo();

        void pauseVideo();

        void stopVideo();

        /**
         * Read-only queries the presenter can make on the player, as opposed to the playback
         * commands above them.
         */
        boolean isVideoPlaying();

        int getVideoCurrentTime();

        int getVideoDuration();

        void showControlPanelPlayBtn();

        void showControlPanelPauseBtn();

        void showControlPanelReplayBtn();

        /**
         * Enable and disable come in pairs for each control, so the presenter sets each control's
         * state explicitly rather than toggling it.
         */
        void enableControlPanelNextBtn();

        void disableControlPanelNextBtn();

        void enableControlPanelPreviousBtn();

        void disableControlPanelPreviousBtn();

        void enableControlPanelPlayPauseBtn();

        void disableControlPanelPlayPauseBtn();

        void enableControlPanelTimeSeekBar();

        void disableControlPanelTimeSeekBar();

        void setControlPanelMaxProgress(int max);

        void setControlPanelProgress(int progress);

        void setControlPanelCurrentTime(int currentTime);

        void setControlPanelDuration(int duration);

        void showFavoriteAddedMessage();

        void showFavoriteRemovedMessage();

        void showVideoErrorMessage();

        void showQuizQuestionFragment(int itemId);

        void animateControlPanelQuizQuestionBtn();

        void destroyQuizQuestionFragment();

        boolean wasQuizQuestionFragmentVisible();

        /**
         * Carries the item id and its position, the same pair that
         * OnSignLanguageDescriptionListener.onItemChanged takes.
         */
        void informItemChanged(int itemId, int itemPosition);

        void informSignLanguageDescriptionClosed();

        void shareImage(File file);

        void showShareImageErrorMessage();
    }

    interface Presenter extends BasePresenter {
        boolean isFromFavorites();

        void setFromFavorites(boolean fromFavorites);

        int getItemId();

        void setItemId(int itemId);

        void nextBtnClicked();

        void previousBtnClicked();

        /**
         * Notifications for the video's state, named after player events from initialization to
         * completion or error.
         */
        void videoInitialized();

        void videoPlaying();

        void videoPaused();

        void videoStopped();

        void videoConcluded();

        void videoError();

        void setAccessedBy(String tag);

        String getAccessedBy();

        void favoriteBtnClicked();

        void quizQuestionBtnClicked();

        void shareBtnClicked();

        void quizQuestionFragmentClosed();

        void closeBtnClicked();
    }

    /**
     * Receives the same item-change pair and closing event that the view's inform methods carry.
     */
    interface OnSignLanguageDescriptionListener {
        void onItemChanged(int itemId, int itemPosition);

        void onClosed();
    }
}
