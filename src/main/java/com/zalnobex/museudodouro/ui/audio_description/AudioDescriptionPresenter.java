/*
 * Drives an audio-description screen. It builds two lists from the museum's tour items or
 * favourite items: display items and audio tracks, where index i in each list refers to the same
 * tour item and mCurrentItemPosition indexes both. Lifecycle calls run in the order create, start,
 * playbackConnected, and playback callbacks such as audioChanged, audioPrepared, audioPlaying,
 * audioPaused and audioConcluded then keep the shown item, the control panel and the museum's
 * viewing records in step. Previous and next navigation moves the shared index, and in favourites
 * mode it can drop an item from both lists and from the view's track list together. While audio
 * plays, a nested Handler polls the current time and refreshes the control panel.
 */
package com.zalnobex.museudodouro.ui.audio_description;

import android.os.Handler;
import android.os.Message;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.SlideshowImage;
import com.zalnobex.museudodouro.ui.playback.AudioTrack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioDescriptionPresenter implements AudioDescriptionContract.Presenter {

    private static final String TAG = "AudioDescriptionPresenter";

    /**
     * Milliseconds between control-panel time refreshes while audio plays; it is handed to the
     * handler, which uses it as the delay for each rescheduled UPDATE.
     */
    private static final int DELAY_TO_UPDATE_CURRENT_TIME = 300;

    private AppAccessibilityManager mAppAccessibilityManager;
    private AudioDescriptionContract.View mView;
    private Museum mMuseum;
    private boolean mIsFromFavorites;
    /**
     * Id of the item on screen; it can be set before start so loadItems can find that item's
     * position, and afterwards it is always updated alongside mCurrentItemPosition.
     */
    private int mCurrentItemId;
    /**
     * Index into both mItems and mAudioTracks; it keeps its earlier value, 0 on a new presenter,
     * when no loaded item matches mCurrentItemId.
     */
    private int mCurrentItemPosition;
    /**
     * Stays null until the first start; start uses that null to tell a fresh screen from a restart
     * with lists that are already built.
     */
    private List<AudioDescriptionView.Item> mItems;
    private List<AudioTrack> mAudioTracks;
    /**
     * Records that a seek-bar press paused the audio, so the release resumes playback only in that
     * case.
     */
    private boolean mWasAudioPlaying;
    private UpdateCurrentTimeHandler mUpdateCurrentTimeHandler;
    private static final String ACCESSIBILITY_LISTENER_TAG =
            "com.zalnobex.museudodouro.ui.audio_description.AudioDescriptionPresenter";
    /**
     * Becomes true in startPlayback and false in destroy; the accessibility listener only changes
     * playback while it is true, and start uses it to decide whether to restart playback.
     */
    private boolean mWasAudioDescriptionPresented;
    /**
     * Origin tag passed to mMuseum.startViewingItem each time an item is shown; previous and next
     * navigation set it to "interest_point".
     */
    private String mAccessedBy;

    public AudioDescriptionPresenter(AudioDescriptionContract.View view,
                                     Museum museum,
                                     AppAccessibilityManager appAccessibilityManager) {
        mView = view;
        mMuseum = museum;
        mAppAccessibilityManager = appAccessibilityManager;

        // The view gets this presenter before any lifecycle call, so its callbacks can reach the
        // presenter from the first event.
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        mView.initializeViews();
        // Registered under a fixed tag so that destroy removes the same listener. Once playback
        // has been presented, a change pauses any playing audio and turns off automatic start
        // whenever accessibility is now enabled.
        mAppAccessibilityManager.addOnAccessibilityStateListener(
                ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
                    @Override
                    public void onAccessibilityStateChanged(boolean isAccessibilityEnabled) {
                        if (mWasAudioDescriptionPresented) {
                            if (mView.isAudioPlaying())
                                mView.pauseAudio();

                            mView.setStartAudioAutomatically(!mAppAccessibilityManager.isAccessibilityEnabled());
                        }

                        mView.setAccessibilityEnabled(isAccessibilityEnabled);
                    }
                });
        // Gives the view the current accessibility state at once, instead of waiting for the
        // listener to report a change.
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        // The handler is created here rather than in the constructor, so create must run before
        // any playback callback posts START or STOP to it.
        initializeUpdateCurrentTimeHandler();

        // If before the device configuration changed the quiz question dialog fragment was opened, open it now again
        if (mView.wasQuizQuestionFragmentVisible()) {
            mView.showQuizQuestionFragment(-1);
        }
    }

    @Override
    public void resume() {
        // Empty on purpose
    }

    @Override
    public void start() {
        // If there are not items, then this is a new representation (new start)
        if (mItems == null) {
            // loadItems ends by calling startPlayback, so a first start both builds the lists and
            // begins playback.
            loadItems();
        } else if (!mWasAudioDescriptionPresented) {
            // Lists already exist but destroy cleared the presented flag, so playback is started
            // again with the lists kept from before.
            startPlayback();
        }
    }

    @Override
    public void pause() {
        // Empty on purpose
    }

    @Override
    public void stop() {
        // A playing track is paused, and the resulting audioPaused callback reports the time
        // reached. With nothing playing, the museum's viewing of the item is ended here directly.
        if (mView.isAudioPlaying()) {
            mView.pauseAudio(); // Time updates stop once the audio is paused
        } else {
            mMuseum.stopViewingItem();
        }
    }

    @Override
    public void destroy() {
        // If before the device configuration changed the audio was playing, stop audio now
        if (mView.isAudioPlaying()) {
            mView.stopAudio();
        }

        mView.destroyViews();
        // Removes the listener that create registered under the same tag, so it stops touching
        // this view after destruction.
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);
        // If the user clicks the activity notification when the audio description is not being presented,
        // we don't want to start playing the audio
        mWasAudioDescriptionPresented = false;
    }

    @Override
    public void playbackConnected() {
        // Automatic start is then set to the opposite of the accessibility state, so with
        // accessibility enabled a newly bound track is not played by itself.
        mView.bindToPlayback();

        // If the user clicks the activity notification when the audio description is not being presented,
        // we don't want to start playing the audio
        mView.setStartAudioAutomatically(!mAppAccessibilityManager.isAccessibilityEnabled());

        // If the track list was already handed to playback, the screen resynchronises from the
        // playback's current track and time. Otherwise the tracks are passed over, and the
        // audioTrackListInitialized callback later shows the item.
        if (mView.wasAudioTrackListInitialized()) {
            // The playback's track index drives both the shared position and the item id, so the
            // text shown matches the audio loaded.
            setCurrentItemPosition(mView.getCurrentAudioPosition());
            setItemId(mItems.get(mView.getCurrentAudioPosition()).getId());

            updateAudioDescriptionView();

            mView.setControlPanelMaxProgress(mView.getAudioDuration());
            mView.setControlPanelDuration(mView.getAudioDuration());
            mView.setControlPanelProgress(mView.getAudioCurrentTime());
            mView.setControlPanelCurrentTime(mView.getAudioCurrentTime());
            mView.enableControlPanelTimeSeekBar();
            mView.enableControlPanelPlayPauseBtn();

            // If before the device configuration changed the audio was playing, schedule the
            // current time update and show pause button
            if (mView.isAudioPlaying()) {
                // The handler is recreated in create, so polling has to be restarted here for
                // audio that kept playing.
                mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.START);
                mView.showControlPanelPauseBtn();
            } else {
                mView.showControlPanelPlayBtn();
            }
        } else {
            mView.initializeAudioTrackList(mAudioTracks);
        }
    }

    @Override
    public void playbackDisconnected() {
        // Empty on purpose
    }

    @Override
    public String getAccessedBy() {
        return mAccessedBy;
    }

    @Override
    public void setAccessedBy(String accessedBy) {
        mAccessedBy = accessedBy;
    }

    @Override
    public boolean isFromFavorites() {
        return mIsFromFavorites;
    }

    @Override
    public void setFromFavorites(boolean isFromFavorites) {
        mIsFromFavorites = isFromFavorites;
    }

    @Override
    public int getItemId() {
        return mCurrentItemId;
    }

    @Override
    public void setItemId(int itemId) {
        mCurrentItemId = itemId;
    }

    @Override
    public void closeBtnClicked() {
        // Playback is detached and stopped before the view is told the screen closes.
        mView.unbindFromPlayback();
        mView.stopPlayback();

        mView.informAudioDescriptionClosed();
    }

    @Override
    public void favoriteBtnClicked() {
        // The view's current item is not changed in place. A copy with only the favourite flag
        // flipped is stored at the current index of mItems and shown, so favourites-mode
        // navigation later reads the new flag.
        AudioDescriptionView.Item item = mView.getItem();

        if (item.isFavorite()) {
            mMuseum.removeFavorite(item.getId());

            AudioDescriptionView.Item newItem = new AudioDescriptionView.Item(item.getId(),
                    item.getPosition(),
                    item.getNumber(),
                    item.getTitle(),
                    item.getDescription(),
                    item.getSlideshowImages(),
                    item.getSocialMediaImageFilename(),
                    false,
                    item.getQuizQuestionState());
            mItems.set(getCurrentItemPosition(), newItem);

            mView.setItem(newItem);
            mView.showFavoriteRemovedMessage();
        } else {
            mMuseum.addFavorite(item.getId());

            AudioDescriptionView.Item newItem = new AudioDescriptionView.Item(item.getId(),
                    item.getPosition(),
                    item.getNumber(),
                    item.getTitle(),
                    item.getDescription(),
                    item.getSlideshowImages(),
                    item.getSocialMediaImageFilename(),
                    true,
                    item.getQuizQuestionState());
            mItems.set(getCurrentItemPosition(), newItem);

            mView.setItem(newItem);
            mView.showFavoriteAddedMessage();
        }
    }

    @Override
    public void shareBtnClicked() {
        // The file name comes from the current item's social media image. Audio is paused only
        // when the file exists; a missing file leaves playback alone and shows an error.
        File socialImageFile =
                new File(mView.getItem().getSocialMediaImageFilename());
        if (socialImageFile.exists()) {
            if (mView.isAudioPlaying())
                mView.pauseAudio();

            mView.shareImage(socialImageFile);
        } else {
            mView.showShareImageErrorMessage();
        }
    }

    @Override
    public void quizQuestionBtnClicked() {
        if (mView.isAudioPlaying()) {
            mView.pauseAudio();
        }

        // The current item id is passed to the quiz, and the museum then records that the current
        // viewed item's quiz was opened.
        mView.showQuizQuestionFragment(getItemId());
        mMuseum.currentViewedItemQuizOpened();
    }

    @Override
    public void quizQuestionFragmentClosed() {
        mView.destroyQuizQuestionFragment();

        // The tour item is read again after the quiz closes, so the shown state reflects the
        // answer selected during the quiz.
        Item tourItem = mMuseum.getTourItem(getItemId());

        // Only the first question of the item is considered
        if (tourItem.getQuestions().size() > 0) {
            // Only the first question counts, which matches how loadItems computes the initial
            // quiz state.
            Question currentQuestion = tourItem.getQuestions().get(0);

            Answer selectedAnswer = null;
            // Linear scan over the answers; if several answers share the selected id, the last one
            // wins, and no match leaves the shown item unchanged.
            for (Answer answer : currentQuestion.getAnswers()) {
                if (currentQuestion.getSelectedAnswerId() == answer.getId()) {
                    selectedAnswer = answer;
                }
            }

            if (selectedAnswer != null) {
                AudioDescriptionView.Item item = mView.getItem();

                // The quiz state becomes 3 or 4 depending on whether the selected answer is
                // correct; every other field is copied from the shown item.
                AudioDescriptionView.Item newItem = new AudioDescriptionView.Item(item.getId(),
                        item.getPosition(),
                        item.getNumber(),
                        item.getTitle(),
                        item.getDescription(),
                        item.getSlideshowImages(),
                        item.getSocialMediaImageFilename(),
                        item.isFavorite(),
                        selectedAnswer.isCorrect() ? 3 : 4);
                mItems.set(getCurrentItemPosition(), newItem);

                mView.setItem(newItem);
            }
        }
    }

    @Override
    public void playPauseBtnClicked() {
        if (mView.isAudioPlaying()) { // This represents the pause functionality
            mView.pauseAudio();
        } else { // This represents the play functionality
            mView.playAudio();
        }
    }

    @Override
    public void previousBtnClicked() {
        // If this is not the first one
        if (getCurrentItemPosition() > 0) {

            if (mView.isAudioPlaying())
                mView.pauseAudio(); // Time updates stop once the audio is paused
            else { // If is not playing, then item changed now
                mMuseum.stopViewingItem();
            }

            // If we are viewing favorites
            if (isFromFavorites()) {
                // If the item being viewed is not a favorite anymore
                if (!mItems.get(getCurrentItemPosition()).isFavorite()) {
                    // Remove it from the item list
                    mItems.remove(getCurrentItemPosition());
                    mAudioTracks.remove(getCurrentItemPosition());
                    mView.removeAudioTrack(getCurrentItemPosition());
                }
            }

            // The guard above ensures the position is at least 1, so subtracting 1 stays in range
            // even after a removal.
            int currentItemPosition = getCurrentItemPosition() - 1;
            int itemId = mItems.get(currentItemPosition).getId();

            setCurrentItemPosition(currentItemPosition);
            setItemId(itemId);
            setAccessedBy("interest_point");

            // updateAudioDescriptionView shows the item, starts a new viewing record and resets
            // the controls; updatePlayback then tells the view which track index to play.
            updateAudioDescriptionView();
            updatePlayback();
            mView.informItemChanged(itemId, currentItemPosition);
        }
    }

    @Override
    public void nextBtnClicked() {
        // If this is not the last one
        if (getCurrentItemPosition() < mItems.size() - 1) {

            if (mView.isAudioPlaying())
                mView.pauseAudio(); // Time updates stop once the audio is paused
            else { // If is not playing, then item changed now
                mMuseum.stopViewingItem();
            }

            int currentItemPosition;

            // If we are viewing favorites
            if (isFromFavorites()) {
                // If the item being viewed is not a favorite anymore
                if (!mItems.get(getCurrentItemPosition()).isFavorite()) {
                    // Remove it from the item list
                    mItems.remove(getCurrentItemPosition());
                    mAudioTracks.remove(getCurrentItemPosition());
                    mView.removeAudioTrack(getCurrentItemPosition());

                    // The item that slides into the available position
                    // is the one that is asked to be viewed, so the current position was maintained
                    currentItemPosition = getCurrentItemPosition();
                } else {
                    currentItemPosition = getCurrentItemPosition() + 1;
                }
            } else {
                currentItemPosition = getCurrentItemPosition() + 1;
            }

            int itemId = mItems.get(currentItemPosition).getId();
            setCurrentItemPosition(currentItemPosition);
            setItemId(itemId);
            setAccessedBy("interest_point");

            updateAudioDescriptionView();
            updatePlayback();
            mView.informItemChanged(itemId, currentItemPosition);
        }
    }

    @Override
    public void seekBarPressed() {
        // Pause the current playing audio
        if (mView.isAudioPlaying()) {
            mView.pauseAudio(); // Time updates stop once the audio is paused

            // Set only when the press actually paused the audio, so a seek while paused does not
            // start playback on release.
            setWasAudioPlaying(true);
        }
    }

    @Override
    public void seekBarReleased() {
        // If the audio was playing, play it again, and reset value
        if (wasAudioPlaying()) {
            mView.playAudio();

            setWasAudioPlaying(false);
        }
    }

    @Override
    public void seekBarChanged(int progress) {
        mView.setControlPanelCurrentTime(progress);
        // Progress uses the same unit as getAudioDuration, because audioPrepared sets the seek bar
        // maximum to the duration.
        mView.seekAudioTo(progress);
    }

    @Override
    public void audioTrackListInitialized() {
        // Keeps the position that loadItems found from mCurrentItemId (or 0), shows that item, and
        // then asks playback to switch to the matching track.
        setCurrentItemPosition(getCurrentItemPosition());
        setItemId(mItems.get(getCurrentItemPosition()).getId());

        updateAudioDescriptionView();
        updatePlayback();
    }

    @Override
    public void audioChanged(int position) {
        // If we are accessing directly from the zone activity, then the position will be
        // 0, otherwise its value will be from the sequential access, so update the
        // current model
        setCurrentItemPosition(position);
        // The track index is used directly as an index into mItems, which relies on both lists
        // sharing the same indexing.
        setItemId(mItems.get(position).getId());

        updateAudioDescriptionView();
    }

    @Override
    public void audioPrepared() {
        // The seek bar is reset to 0 over the new track's duration and re-enabled;
        // updateAudioDescriptionView disabled it until this point.
        mView.setControlPanelMaxProgress(mView.getAudioDuration());
        mView.setControlPanelDuration(mView.getAudioDuration());
        mView.setControlPanelProgress(0);
        mView.setControlPanelCurrentTime(0);
        mView.enableControlPanelTimeSeekBar();
        mView.enableControlPanelPlayPauseBtn();
    }

    @Override
    public void audioPlaying() {
        // Start updating current time
        mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.START);
        mView.showControlPanelPauseBtn();
    }

    @Override
    public void audioPaused() {
        // Stop updating current time
        mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.STOP);
        mView.showControlPanelPlayBtn();

        // Reports to the museum the playback position reached when the audio paused.
        mMuseum.currentViewedItemTimeDisplayed(mView.getAudioCurrentTime());
    }

    @Override
    public void audioStopped() {
        // Stop updating current time
        mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.STOP);
        mView.showControlPanelPlayBtn();
    }

    @Override
    public void audioConcluded() {
        // Stop updating current time
        mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.STOP);
        mView.showControlPanelReplayBtn();
        mView.animateControlPanelQuizQuestionBtn();

        // The completion is recorded against the item id at the current position, and the full
        // duration is reported as the time displayed.
        mMuseum.itemMediaDescriptionWasConcluded(mItems.get(getCurrentItemPosition()).getId());
        mMuseum.currentViewedItemCompleted(mView.getAudioDuration());
    }

    @Override
    public void audioError() {
        // Stop updating current time
        mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.STOP);
        mView.showControlPanelPlayBtn();

        mView.showAudioErrorMessage();
    }

    private void loadItems() {
        List<Item> tourItems;

        // The favourites flag picks the source list and also enables the removal step in previous
        // and next navigation.
        if (isFromFavorites()) {
            tourItems = mMuseum.getFavoriteItems();
        } else {
            tourItems = mMuseum.getTourItems();
        }

        mItems = new ArrayList<>();
        mAudioTracks = new ArrayList<>();

        for (int i = 0; i < tourItems.size(); i++) {
            Item tourItem = tourItems.get(i);

            List<AudioDescriptionView.SlideshowImage> slideshowImages = new ArrayList<>();

            List<SlideshowImage> tourItemSlideshowImages = tourItem.getSlideshowImages();
            // Sort the slideshow images by their natural order
            Collections.sort(tourItemSlideshowImages);
            for (SlideshowImage slideshowImage : tourItemSlideshowImages) {
                slideshowImages.add(new AudioDescriptionView.SlideshowImage(slideshowImage.getId(),
                        slideshowImage.getImage(),
                        slideshowImage.getEntryTime()));
            }

            int quizQuestionState;

            // The state comes from the first question alone. A selected id that matches no answer
            // means the question is not answered; an item with no questions gets its own state.
            if (tourItem.getQuestions().size() > 0) {
                Question currentQuestion = tourItem.getQuestions().get(0);

                Answer selectedAnswer = null;
                for (Answer answer : currentQuestion.getAnswers()) {
                    if (currentQuestion.getSelectedAnswerId() == answer.getId()) {
                        selectedAnswer = answer;
                    }
                }

                if (selectedAnswer == null) {
                    quizQuestionState = AudioDescriptionView.Item.QUESTION_NOT_ANSWERED_STATE;
                } else {
                    quizQuestionState = selectedAnswer.isCorrect() ? AudioDescriptionView.Item.QUESTION_ANSWERED_CORRECTLY_STATE
                            : AudioDescriptionView.Item.QUESTION_ANSWERED_WRONG_STATE;
                }
            } else {
                quizQuestionState = AudioDescriptionView.Item.QUESTION_DOES_NOT_EXISTS;
            }

            String itemDescription;
            String itemAudio;
            // The current version code picks which description and audio file are used; any code
            // other than "gav" or "adv" gives empty strings for both.
            String versionCode = mMuseum.getCurrentVersion().getCode();
            switch (versionCode) {
                case "gav":
                    itemDescription = tourItem.getGeneralVersionDescription();
                    itemAudio = tourItem.getGeneralVersionAudio();
                    break;
                case "adv":
                    itemDescription = tourItem.getAudioDescriptionVersionDescription();
                    itemAudio = tourItem.getAudioDescriptionVersionAudio();
                    break;
                default:
                    itemDescription = "";
                    itemAudio = "";
                    break;
            }

            AudioDescriptionView.Item item = new AudioDescriptionView.Item(
                    tourItem.getId(),
                    i,
                    tourItem.getNumber(),
                    tourItem.getTitle(),
                    itemDescription,
                    slideshowImages,
                    tourItem.getSocialMediaImage(),
                    tourItem.isFavorite(),
                    quizQuestionState
            );
            mItems.add(item);

            // The track title joins the number and title, so number 5 with title "Sala" gives "5.
            // Sala"; the track's position is the same i used for the display item.
            AudioTrack audioTrack = new AudioTrack(tourItem.getId(),
                    i,
                    tourItem.getNumber() + ". " + tourItem.getTitle(),
                    "",
                    tourItem.getCoverImage(),
                    itemAudio);
            mAudioTracks.add(audioTrack);

            // When no item matches, the position keeps its previous value, 0 on a new presenter.
            if (getItemId() == tourItem.getId()) {
                setCurrentItemPosition(i);
            }
        }

        startPlayback();
    }

    private void startPlayback() {
        mWasAudioDescriptionPresented = true;
        mView.startPlayback();
    }

    private void updatePlayback() {
        // get throws if the position is out of range, so callers must keep the index within
        // mAudioTracks.
        AudioTrack audioTrack = mAudioTracks.get(getCurrentItemPosition());
        if (audioTrack != null) {
            mView.setAudio(getCurrentItemPosition());
        }
    }

    private int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    private void setCurrentItemPosition(int currentItemPosition) {
        mCurrentItemPosition = currentItemPosition;
    }

    private boolean wasAudioPlaying() {
        return mWasAudioPlaying;
    }

    private void setWasAudioPlaying(boolean wasAudioPlaying) {
        mWasAudioPlaying = wasAudioPlaying;
    }

    private void initializeUpdateCurrentTimeHandler() {
        mUpdateCurrentTimeHandler = new UpdateCurrentTimeHandler(
                mView,
                DELAY_TO_UPDATE_CURRENT_TIME);
    }

    /**
     * Shows the current item and opens a museum viewing record tagged with getAccessedBy. It
     * disables seeking and play/pause until audioPrepared enables them again, and disables
     * previous at index 0 and next at the last index, so a one-item list disables both.
     */
    private void updateAudioDescriptionView() {
        AudioDescriptionView.Item item = mItems.get(getCurrentItemPosition());
        if (item != null) {
            mView.setItem(item);
            mMuseum.startViewingItem(mMuseum.getTourItem(item.getId()), getAccessedBy());
        }

        mView.disableControlPanelTimeSeekBar();
        mView.disableControlPanelPlayPauseBtn();
        mView.enableControlPanelPreviousBtn();
        mView.enableControlPanelNextBtn();
        if (getCurrentItemPosition() == 0) {
            mView.disableControlPanelPreviousBtn();
        }
        if (getCurrentItemPosition() == mItems.size() - 1) {
            mView.disableControlPanelNextBtn();
        }
    }

    /**
     * A self-rescheduling poll loop: START posts UPDATE, each UPDATE refreshes progress and time
     * and posts the next UPDATE after mDelay, and STOP clears queued UPDATEs. The view is held
     * weakly, so pending messages do not keep it alive, and a collected view ends the loop.
     */
    private static class UpdateCurrentTimeHandler extends Handler {
        private static final int UNKNOWN = 1;
        private static final int START = 2;
        private static final int UPDATE = 3;
        private static final int STOP = 4;
        private static final int DELAY = 250;

        private final WeakReference<AudioDescriptionContract.View> mViewWeakRef;
        private int mDelay;

        public UpdateCurrentTimeHandler(AudioDescriptionContract.View view) {
            this(view, 0);
        }

        public UpdateCurrentTimeHandler(AudioDescriptionContract.View view, int delay) {
            mViewWeakRef = new WeakReference<>(view);
            mDelay = delay;
        }

        public void setDelay(int delay) {
            mDelay = delay;
        }

        @Override
        public void handleMessage(Message msg) {
            final AudioDescriptionContract.View view = mViewWeakRef.get();

            switch (msg.what) {
                case START:
                    if (view != null) {
                        sendEmptyMessage(UPDATE);
                    }
                    break;
                case UPDATE:
                    if (view != null) {
                        view.setControlPanelProgress(view.getAudioCurrentTime());
                        view.setControlPanelCurrentTime(view.getAudioCurrentTime());
                        // With the presenter's delay this fires about every 300 ms while audio
                        // plays.
                        sendEmptyMessageDelayed(UPDATE, mDelay);
                    }
                    break;
                case STOP:
                    if (view != null) {
                        removeMessages(UPDATE);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }
}
