/*
 * Drives the sign-language description screen: it builds a list of view items from the museum's
 * tour or favorite items, shows one at a time, and reacts to the view's buttons and video events.
 * Callers set the item id, the access source and the favorites flag, then call create and start;
 * start loads the list only once, and previous/next then move through it. The mItems list, the
 * current position and the item id are shared state that every handler keeps in step with the view
 * and with the Museum's viewing, favorite and quiz records. Video events come back through the
 * video callbacks, and accessibility changes come through a listener registered in create and
 * removed in destroy.
 */
package com.zalnobex.museudodouro.ui.sign_language_description;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Question;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SignLanguageDescriptionPresenter implements SignLanguageDescriptionContract.Presenter {

    private static final String TAG = SignLanguageDescriptionPresenter.class.getSimpleName();
    /**
     * The fully qualified class name is the key for both adding the accessibility listener in
     * create and removing it in destroy, so both calls must use this same value.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG = SignLanguageDescriptionPresenter.class.getName();
    private SignLanguageDescriptionContract.View mView;
    private Museum mMuseum;
    private AppAccessibilityManager mAppAccessibilityManager;
    private String mAccessedBy;
    private boolean mIsFromFavorites;
    /**
     * Stays null until the first start call runs loadItems, so the setters for item id, access
     * source and favorites must be called before start.
     */
    private List<SignLanguageDescriptionView.Item> mItems;
    /**
     * Holds the id of the displayed item; loadItems matches it against the loaded items to find
     * the starting position.
     */
    private int mCurrentItemId;
    /**
     * Index into mItems of the displayed item; previous and next move it, and removing an
     * unfavorited item in favorites mode shifts it.
     */
    private int mCurrentItemPosition;
    /**
     * Set true once a video has initialized and reset in destroy; the accessibility listener only
     * pauses playback after this is set.
     */
    private boolean mWasVideoDescriptionPresented;

    public SignLanguageDescriptionPresenter(SignLanguageDescriptionContract.View view, Museum museum, AppAccessibilityManager appAccessibilityManager) {
        super();
        mView = view;
        mMuseum = museum;
        mAppAccessibilityManager = appAccessibilityManager;
        mView.setPresenter(this);
    }

    @Override
    public void create() {
        // initialize views
        mView.initializeViews();

        // listen to accessibility state changed
        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean isAccessibilityEnabled) {
                // Pauses playback before the view switches accessibility mode, but only once a
                // video has actually been initialized.
                if (mWasVideoDescriptionPresented) {
                    if (mView.isVideoPlaying()) {
                        mView.pauseVideo();
                    }
                }
                mView.setAccessibilityEnabled(isAccessibilityEnabled);
            }
        });

        // set initial accessibility state
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        // check if quiz question fragment was visible
        // in order to prevent a configuration changes recreation
        if (mView.wasQuizQuestionFragmentVisible()) {
            // Passes -1 rather than an item id when reopening the quiz fragment after the screen
            // is recreated.
            mView.showQuizQuestionFragment(-1);
        }
    }

    @Override
    public void pause() {
        // nothing to do
    }

    @Override
    public void resume() {
        // nothing to do
    }

    @Override
    public void destroy() {
        // stop video playing if needed
        if (mView.isVideoPlaying()) {
            mView.stopVideo();
        }

        // destroy views
        mView.destroyViews();

        // remove accessibility state listener to avoid
        // memory leaks
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);

        // reset media description presented flag
        mWasVideoDescriptionPresented = false;
    }

    @Override
    public void start() {
        // Loads only on the first start, so a later start after stop keeps the current list,
        // position and favorite changes.
        if (mItems == null) {
            loadItems();
        }
    }

    @Override
    public void stop() {
        // While a video plays it is only paused, so the item stays in viewing; otherwise the
        // museum's viewing of the item is ended.
        if (mView.isVideoPlaying()) {
            mView.pauseVideo();
        } else {
            // stop item viewing only when there is nothing playing
            mMuseum.stopViewingItem();
        }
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
        mView.informSignLanguageDescriptionClosed();
    }

    @Override
    public void favoriteBtnClicked() {
        SignLanguageDescriptionView.Item currentItem = mView.getItem();

        // update current item and view according to its favorite state
        if (currentItem.isFavorite()) {
            mMuseum.removeFavorite(currentItem.getId());

            // Builds a copy of the item with the favorite flag set false and every other field
            // kept, then writes it back at the current position so that later navigation sees the
            // change.
            currentItem =  new SignLanguageDescriptionView.Item(currentItem.getId(),
                    currentItem.getPosition(), currentItem.getNumber(), currentItem.getTitle(),
                    currentItem.getDescription(), currentItem.getVideoFilename(),
                    currentItem.getSocialMediaImageFilename(), false,
                    currentItem.getQuizQuestionState());

            // In favorites mode this unfavorited entry stays in the list until the user leaves it
            // with previous or next.
            mItems.set(getCurrentItemPosition(), currentItem);

            mView.setItem(currentItem);
            mView.showFavoriteRemovedMessage();
        } else {
            mMuseum.addFavorite(currentItem.getId());

            currentItem =  new SignLanguageDescriptionView.Item(currentItem.getId(),
                    currentItem.getPosition(), currentItem.getNumber(), currentItem.getTitle(),
                    currentItem.getDescription(), currentItem.getVideoFilename(),
                    currentItem.getSocialMediaImageFilename(), true,
                    currentItem.getQuizQuestionState());

            mItems.set(getCurrentItemPosition(), currentItem);

            mView.setItem(currentItem);
            mView.showFavoriteAddedMessage();
        }
    }

    @Override
    public void shareBtnClicked() {
        SignLanguageDescriptionView.Item currentItem = mView.getItem();

        // The share image is looked up by its stored filename; a missing file shows an error
        // instead of sharing.
        File image = new File(currentItem.getSocialMediaImageFilename());

        if (image.exists()) {
            if (mView.isVideoPlaying()) {
                mView.pauseVideo();
            }

            mView.shareImage(image);
        } else {
            mView.showShareImageErrorMessage();
        }
    }

    @Override
    public void quizQuestionBtnClicked() {
        if (mView.isVideoPlaying()) {
            mView.pauseVideo();
        }

        mView.showQuizQuestionFragment(getItemId());

        // inform quiz has opened
        mMuseum.currentViewedItemQuizOpened();
    }

    @Override
    public void quizQuestionFragmentClosed() {
        mView.destroyQuizQuestionFragment();

        // check if question was answered
        Item item = mMuseum.getTourItem(getItemId());

        // Only the first question is checked, and the loop keeps the last answer whose id matches
        // the selected id. If there is no question or no answer is selected, the item is left as
        // it was.
        if (item.getQuestions().size() > 0) {
            Question question = item.getQuestions().get(0);
            Answer answerSelected = null;

            for (Answer answer : question.getAnswers()) {
                if (question.getSelectedAnswerId() == answer.getId()) {
                    answerSelected = answer;
                }
            }

            if (answerSelected != null) {
                // update current item and view according to the answer
                SignLanguageDescriptionView.Item currentItem = mView.getItem();

                // Rebuilds the item with quiz state 3 when the selected answer is correct and 4
                // otherwise, keeping every other field.
                currentItem =  new SignLanguageDescriptionView.Item(currentItem.getId(),
                        currentItem.getPosition(), currentItem.getNumber(), currentItem.getTitle(),
                        currentItem.getDescription(), currentItem.getVideoFilename(),
                        currentItem.getSocialMediaImageFilename(), currentItem.isFavorite(),
                        answerSelected.isCorrect() ? 3 : 4);

                mItems.set(getCurrentItemPosition(), currentItem);

                mView.setItem(currentItem);
            }
        }
    }

    @Override
    public void previousBtnClicked() {
        // The guard runs before any removal, so position minus one is still a valid index
        // afterwards.
        if (getCurrentItemPosition() > 0) {
            // stop viewing current item
            if (mView.isVideoPlaying()) {
                mView.pauseVideo();
            } else {
                // invoke only if video is not playing
                mMuseum.stopViewingItem();
            }

            // remove current item in case it is not in favorites anymore
            if (isFromFavorites()) {
                // Example: favorites [A,B,C] with B current and unfavorited; B is removed at index
                // 1, giving [A,C], and the new position 0 shows A.
                if (!mItems.get(getCurrentItemPosition()).isFavorite()) {
                    mItems.remove(getCurrentItemPosition());
                }
            }

            int newItemPosition = getCurrentItemPosition() - 1;
            int newItemId = mItems.get(newItemPosition).getId();

            setCurrentItemPosition(newItemPosition);
            setItemId(newItemId);
            // Moving with previous or next always marks the next viewing as reached by
            // "interest_point", whatever the original access source was.
            setAccessedBy("interest_point");

            updateSignLanguageDescriptionView();

            mView.informItemChanged(newItemId, newItemPosition);
        }
    }

    @Override
    public void nextBtnClicked() {
        // The guard uses the size before any removal; removing the current entry shrinks the list
        // by one, and the unchanged position is still valid.
        if (getCurrentItemPosition() < mItems.size() - 1) {
            // stop viewing current item
            if (mView.isVideoPlaying()) {
                mView.pauseVideo();
            } else {
                // invoke only if video is not playing
                mMuseum.stopViewingItem();
            }

            int newItemPosition;

            // remove current item in case it is not in favorites anymore
            if (isFromFavorites()) {
                if (!mItems.get(getCurrentItemPosition()).isFavorite()) {
                    mItems.remove(getCurrentItemPosition());
                    // After removal the next item slides into the current index. Example: [A,B,C]
                    // at index 1 with B unfavorited becomes [A,C], and position 1 now shows C.
                    newItemPosition = getCurrentItemPosition();
                } else {
                    newItemPosition = getCurrentItemPosition() + 1;
                }
            } else {
                newItemPosition = getCurrentItemPosition() + 1;
            }

            int newItemId = mItems.get(newItemPosition).getId();

            setCurrentItemPosition(newItemPosition);
            setItemId(newItemId);
            setAccessedBy("interest_point");

            updateSignLanguageDescriptionView();

            mView.informItemChanged(newItemId, newItemPosition);
        }
    }

    @Override
    public void videoInitialized() {
        mView.enableControlPanelTimeSeekBar();
        mView.enableControlPanelPlayPauseBtn();

        // The flag is set before playback starts so that the accessibility listener can pause from
        // now on.
        mWasVideoDescriptionPresented = true;
        mView.playVideo();
    }

    @Override
    public void videoPlaying() {
        // nothing to do
    }

    @Override
    public void videoPaused() {
        // Each pause reports the current playback time to the museum for the item being viewed.
        mMuseum.currentViewedItemTimeDisplayed(mView.getVideoCurrentTime());
    }

    @Override
    public void videoStopped() {
        // nothing to do
    }

    @Override
    public void videoConcluded() {
        mView.animateControlPanelQuizQuestionBtn();

        // Marks the item's media description as concluded by its id in mItems, then reports the
        // full video duration as completed viewing time.
        mMuseum.itemMediaDescriptionWasConcluded(mItems.get(getCurrentItemPosition()).getId());
        mMuseum.currentViewedItemCompleted(mView.getVideoDuration());
    }

    @Override
    public void videoError() {
        // Turns the playback controls off so that a failed video cannot be sought or played.
        mView.disableControlPanelTimeSeekBar();
        mView.disableControlPanelPlayPauseBtn();

        mView.showVideoErrorMessage();
    }

    private void loadItems() {
        // retrieve all tour items or favorites
        List<Item> items;

        // The source list follows the favorites flag, so in favorites mode positions index only
        // favorite items.
        if (isFromFavorites()) {
            items = mMuseum.getFavoriteItems();
        } else {
            items = mMuseum.getTourItems();
        }

        // initialize array list
        mItems = new ArrayList<>();

        // convert model items to view items
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);

            // 1: no question, 2: not answered, 3: answered correctly, 4: answered incorrectly
            int quizQuestionState = 0;

            if (item.getQuestions().size() > 0) {
                Question question = item.getQuestions().get(0);
                Answer answerSelected = null;

                // Without a break, the last answer whose id equals the selected id wins; no match
                // means the question is unanswered.
                for (Answer answer : question.getAnswers()) {
                    if (question.getSelectedAnswerId() == answer.getId()) {
                        answerSelected = answer;
                    }
                }

                if (answerSelected == null) {
                    quizQuestionState = SignLanguageDescriptionView.Item.QUESTION_NOT_ANSWERED_STATE;
                } else {
                    quizQuestionState = answerSelected.isCorrect() ? SignLanguageDescriptionView.Item.QUESTION_ANSWERED_CORRECTLY_STATE
                            : SignLanguageDescriptionView.Item.QUESTION_ANSWERED_WRONG_STATE;
                }
            } else {
                quizQuestionState = SignLanguageDescriptionView.Item.QUESTION_DOES_NOT_EXISTS;
            }

            // Each view item stores its index in the source list as its position, which matches
            // its index in mItems when loading.
            SignLanguageDescriptionView.Item viewItem =
                    new SignLanguageDescriptionView.Item(item.getId(), i, item.getNumber(), item.getTitle(),
                            item.getSignLanguageVersionDescription(), item.getSignLanguageVersionVideo(),
                            item.getSocialMediaImage(), item.isFavorite(), quizQuestionState);

            mItems.add(viewItem);

            // If no item has the stored id, the position keeps its earlier value, 0 on a new
            // presenter, so the first item is shown.
            if (getItemId() == item.getId()) {
                setCurrentItemPosition(i);
            }
        }

        updateSignLanguageDescriptionView();
    }

    private void updateSignLanguageDescriptionView() {
        // retrieve current viewed item to display it
        SignLanguageDescriptionView.Item currentItem = mItems.get(getCurrentItemPosition());

        if (currentItem != null) {
            mView.setItem(currentItem);

            // Starts museum viewing for the shown item, looked up again by id through getTourItem,
            // together with the current access source.
            mMuseum.startViewingItem(mMuseum.getTourItem(currentItem.getId()), getAccessedBy());
        }

        // disable media player
        mView.disableControlPanelTimeSeekBar();
        // The seek bar and play/pause stay off until videoInitialized turns them back on for the
        // new item's video.
        mView.disableControlPanelPlayPauseBtn();
        // Both navigation buttons are enabled first and then turned off at the ends; with a single
        // item, both end up disabled.
        mView.enableControlPanelPreviousBtn();
        mView.enableControlPanelNextBtn();

        // disable previous button if on first item
        if (getCurrentItemPosition() == 0) {
            mView.disableControlPanelPreviousBtn();
        }

        // disable next button if on last item
        if (getCurrentItemPosition() == mItems.size() - 1) {
            mView.disableControlPanelNextBtn();
        }
    }

    private int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    private void setCurrentItemPosition(int currentItemPosition) {
        mCurrentItemPosition = currentItemPosition;
    }
}
