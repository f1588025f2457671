/*
 * Shows one numbered item as a two-page vertical pager, with a video page and a text page, plus an
 * app bar and a playback control panel. setItem pushes the item's title, description and video
 * file into the pager adapter. The adapter builds and caches both page views and forwards play,
 * pause, stop and seek calls to the video page. Video events from that page update the seek bar,
 * time labels and play/pause icon, and they start or stop a handler that polls the playback
 * position while video plays. Button taps and page changes go out through
 * OnSignLanguageDescriptionListener, and content descriptions are rebuilt whenever the item, the
 * play icon or the accessibility flag changes.
 */
package com.zalnobex.museudodouro.ui.sign_language_description;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.ui.custom_views.TextualDescriptionView;
import com.zalnobex.museudodouro.ui.custom_views.VerticalViewPager;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class SignLanguageDescriptionView extends RelativeLayout {
    private final static String TAG = SignLanguageDescriptionView.class.getSimpleName();
    /**
     * These are pager positions and also the keys of the adapter's view cache; SIZE is derived
     * from the last position, so the pager always has exactly two pages.
     */
    public static final int VIDEO_VIEW = 0;
    public static final int TEXTUAL_DESCRIPTION_VIEW = 1;
    private static final int SIZE = TEXTUAL_DESCRIPTION_VIEW + 1;
    /**
     * Milliseconds between position refreshes while the video plays; it is handed to the polling
     * handler as its repost delay.
     */
    private static final int DELAY_TO_UPDATE_CURRENT_TIME = 300;

    private View mRootView;
    private AppBarLayout mAppBarLayout;
    private TextView mAppBarLayoutPositionTV;
    private TextView mAppBarLayoutTitleTV;
    private ImageButton mAppBarLayoutCloseBtn;
    private ImageButton mAppBarLayoutFavoriteBtn;
    private ImageButton mAppBarLayoutShareBtn;
    private VerticalViewPager mViewPager;
    private SeekBar mTimeSB;
    private TextView mCurrentTimeTV;
    private TextView mDurationTV;
    private ImageButton mChangeDescriptionBtn;
    private ImageButton mQuestionBtn;
    private ImageButton mPlayPauseBtn;
    private ImageButton mPreviousBtn;
    private ImageButton mNextBtn;
    /**
     * Used only to resolve accessibility strings, and set apart from the inflation context through
     * setResourcesContext.
     */
    private Context mResourcesContext;
    private Item mItem;
    private OnSignLanguageDescriptionListener mOnSignLanguageDescriptionListener;
    private SignLanguageDescriptionAdapter mAdapter;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * When false, every content description built in updateSignLanguageDescriptionView is set to
     * null instead.
     */
    private boolean mIsAccessibilityEnabled;
    private UpdateCurrentTimeHandler mUpdateCurrentTimeHandler;
    /**
     * Records that a seek-bar drag interrupted playback, so the end of the drag knows whether to
     * resume.
     */
    private boolean mWasVideoPlaying;

    public SignLanguageDescriptionView(Context context) {
        this(context, null);
    }

    public SignLanguageDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: views are looked up first, then setResourcesContext runs a first
     * content-description pass with mItem still null, then the listeners and the adapter are
     * wired. mAdapter does not exist until configureViewPager runs, so no step before it may touch
     * the adapter.
     */
    public SignLanguageDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = inflate(context, R.layout.view_sign_language_description, this);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.view_sign_language_description_app_bar_layout);
        mAppBarLayoutPositionTV = (TextView) findViewById(R.id.view_sign_language_description_app_bar_layout_position);
        mAppBarLayoutTitleTV = (TextView) findViewById(R.id.view_sign_language_description_app_bar_layout_title);
        mAppBarLayoutCloseBtn = (ImageButton) findViewById(R.id.view_sign_language_description_app_bar_layout_close_btn);
        mAppBarLayoutFavoriteBtn = (ImageButton) findViewById(R.id.view_sign_language_description_app_bar_layout_favorite_btn);
        mAppBarLayoutShareBtn = (ImageButton) findViewById(R.id.view_sign_language_description_app_bar_layout_share_btn);
        mViewPager = (VerticalViewPager) findViewById(R.id.view_sign_language_description_vertical_view_pager);
        mTimeSB = (SeekBar) findViewById(R.id.view_sign_language_description_control_panel_seek_bar);
        mCurrentTimeTV = (TextView) findViewById(R.id.view_sign_language_description_control_panel_current_time);
        mDurationTV = (TextView) findViewById(R.id.view_sign_language_description_control_panel_duration);
        mChangeDescriptionBtn = (ImageButton) findViewById(R.id.view_sign_language_description_control_panel_change_description_btn);
        mQuestionBtn = (ImageButton) findViewById(R.id.view_sign_language_description_control_panel_quiz_question_btn);
        mPlayPauseBtn = (ImageButton) findViewById(R.id.view_sign_language_description_control_panel_play_pause_btn);
        mPreviousBtn = (ImageButton) findViewById(R.id.view_sign_language_description_control_panel_previous_btn);
        mNextBtn = (ImageButton) findViewById(R.id.view_sign_language_description_control_panel_next_btn);
        setResourcesContext(context);
        configureAppBarLayout();
        configureControlPanel();
        configureViewPager();
        configureUpdateCurrentTimeHandler();
    }

    /**
     * Refreshes the content descriptions at once, so they are resolved again from the new context.
     */
    public void setResourcesContext(Context context) {
        mResourcesContext = context;
        updateSignLanguageDescriptionView();
    }

    public void setOnSignLanguageDescriptionListener(OnSignLanguageDescriptionListener listener) {
        mOnSignLanguageDescriptionListener = listener;
    }

    /**
     * Toggling the flag triggers a full rebuild of the content descriptions; turning it off clears
     * all of them to null.
     */
    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mIsAccessibilityEnabled = isAccessibilityEnabled;
        updateSignLanguageDescriptionView();
    }

    public Item getItem() {
        return mItem;
    }

    /**
     * Two paths keyed on the item id, and item must be non-null because its fields are read on
     * both paths. With the same id as the current item, only the favorite icon and the quiz button
     * are refreshed, so playback and the visible page stay as they are. With a new id, or no
     * current item, the old video is stopped, the pager jumps to the video page, the whole app bar
     * is refreshed and the new content is pushed to the pages already built.
     */
    public void setItem(Item item) {
        if (mItem != null && mItem.getId() == item.getId()) {
            mItem = item;
            mAppBarLayoutFavoriteBtn.setImageResource(mItem.isFavorite() ? R.drawable.ic_favorite_red_36dp : R.drawable.ic_favorite_border_red_36dp);
            // No question disables the button; each of the three answer states enables it with its
            // own drawable. A state outside the four Item constants matches no case and leaves the
            // button unchanged.
            switch (mItem.getQuizQuestionState()) {
                case Item.QUESTION_DOES_NOT_EXISTS:
                    mQuestionBtn.setImageResource(R.drawable.ic_quiz_question_white_36dp);
                    mQuestionBtn.setEnabled(false);
                    break;
                case Item.QUESTION_NOT_ANSWERED_STATE:
                    mQuestionBtn.setImageResource(R.drawable.sign_language_description_view_question_not_answered_btn);
                    ((AnimationDrawable) mQuestionBtn.getDrawable()).stop();
                    mQuestionBtn.setEnabled(true);
                    break;
                case Item.QUESTION_ANSWERED_CORRECTLY_STATE:
                    mQuestionBtn.setImageResource(R.drawable.sign_language_description_view_question_answered_correctly_btn);
                    mQuestionBtn.setEnabled(true);
                    break;
                case Item.QUESTION_ANSWERED_WRONG_STATE:
                    mQuestionBtn.setImageResource(R.drawable.sign_language_description_view_question_answered_wrong_btn);
                    mQuestionBtn.setEnabled(true);
                    break;
            }
        } else {
            // Stops the previous item's video before the new file is handed to the video page.
            if (mAdapter.isVideoPlaying())
                mAdapter.stopVideo();

            // Jumps to the video page without animation, so a newly set item always opens on its
            // video.
            changeDescriptionView(VIDEO_VIEW, false);
            // mItem is assigned before the adapter calls and the content-description pass below,
            // because both read it. Pages the adapter builds later also read mItem in
            // instantiateItem.
            mItem = item;
            mAppBarLayoutPositionTV.setText(String.valueOf(mItem.getNumber()));
            mAppBarLayoutTitleTV.setText(mItem.getTitle());
            mAppBarLayoutFavoriteBtn.setImageResource(mItem.isFavorite() ? R.drawable.ic_favorite_red_36dp : R.drawable.ic_favorite_border_red_36dp);
            switch (mItem.getQuizQuestionState()) {
                case Item.QUESTION_DOES_NOT_EXISTS:
                    mQuestionBtn.setImageResource(R.drawable.ic_quiz_question_white_36dp);
                    mQuestionBtn.setEnabled(false);
                    break;
                case Item.QUESTION_NOT_ANSWERED_STATE:
                    mQuestionBtn.setImageResource(R.drawable.sign_language_description_view_question_not_answered_btn);
                    ((AnimationDrawable) mQuestionBtn.getDrawable()).stop();
                    mQuestionBtn.setEnabled(true);
                    break;
                case Item.QUESTION_ANSWERED_CORRECTLY_STATE:
                    mQuestionBtn.setImageResource(R.drawable.sign_language_description_view_question_answered_correctly_btn);
                    mQuestionBtn.setEnabled(true);
                    break;
                case Item.QUESTION_ANSWERED_WRONG_STATE:
                    mQuestionBtn.setImageResource(R.drawable.sign_language_description_view_question_answered_wrong_btn);
                    mQuestionBtn.setEnabled(true);
                    break;
            }
            // These forwarders reach only pages already in the adapter's cache; a page not yet
            // built takes the same values from mItem when instantiateItem creates it.
            mAdapter.setTitle(mItem.getTitle());
            mAdapter.setDescription(mItem.getDescription());
            mAdapter.initializeVideo(mItem.getVideoFilename());
        }
        // Runs on both paths, so the favorite button's add or remove description follows the
        // current favorite flag.
        updateSignLanguageDescriptionView();
    }

    public void setShareBtnVisible(boolean visible) {
        mAppBarLayoutShareBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void animateQuizQuestionBtn() {
        // Only an animated drawable is started, so a call made while the quiz button shows a plain
        // drawable does nothing.
        if (mQuestionBtn.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mQuestionBtn.getDrawable()).start();
        }
    }

    public void showPlayBtn() {
        // The tag records which icon is showing, because the resource id cannot be read back from
        // the ImageButton. updateSignLanguageDescriptionView checks the tag to choose the play or
        // pause description.
        mPlayPauseBtn.setTag(R.drawable.sign_language_description_view_play_btn);
        mPlayPauseBtn.setImageResource(R.drawable.sign_language_description_view_play_btn);
        updateSignLanguageDescriptionView();
    }

    public void showPauseBtn() {
        mPlayPauseBtn.setTag(R.drawable.sign_language_description_view_pause_btn);
        mPlayPauseBtn.setImageResource(R.drawable.sign_language_description_view_pause_btn);
        updateSignLanguageDescriptionView();
    }

    /**
     * The adapter calls this with the video duration when a video is initialized, so seek-bar
     * units match the millisecond values the polling handler writes as progress.
     */
    public void setSeekBarMaxProgress(int maxProgress) {
        mTimeSB.setMax(maxProgress);
    }

    public void setSeekBarProgress(int progress) {
        mTimeSB.setProgress(progress);
    }

    /**
     * Both time setters go through timeToString, so callers pass milliseconds.
     */
    public void setDuration(int duration) {
        mDurationTV.setText(timeToString(duration));
    }

    public void setCurrentTime(int time) {
        mCurrentTimeTV.setText(timeToString(time));
    }

    public void setTimeSeekBarEnabled(boolean enable) {
        mTimeSB.setEnabled(enable);
    }

    public void setPlayPauseBtnEnabled(boolean enable) {
        mPlayPauseBtn.setEnabled(enable);
    }

    public void setPreviousBtnEnabled(boolean enable) {
        mPreviousBtn.setEnabled(enable);
    }

    public void setNextBtnEnabled(boolean enable) {
        mNextBtn.setEnabled(enable);
    }

    /**
     * These playback methods all delegate to the adapter. If the video page has not been
     * instantiated, the adapter does nothing, reports "not playing", or returns -1.
     */
    public void playVideo() {
        mAdapter.playVideo();
    }

    public void pauseVideo() {
        mAdapter.pauseVideo();
    }

    public void stopVideo() {
        mAdapter.stopVideo();
    }

    public boolean isVideoPlaying() {
        return mAdapter.isVideoPlaying();
    }

    public int getVideoCurrentTime() {
        return mAdapter.getVideoCurrentTime();
    }

    public int getVideoDuration() {
        return mAdapter.getVideoDuration();
    }

    /**
     * Detaches the page listener and removes the adapter, which makes the ViewPager destroy its
     * current pages through destroyItem. After this, mAdapter is null, so setItem and the playback
     * methods must not be called again.
     */
    public void destroy() {
        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mViewPager.setAdapter(null);
        mAdapter = null;
        mItem = null;
        mTimeSB.setOnSeekBarChangeListener(null);
        mOnPageChangeListener = null;
        mOnSignLanguageDescriptionListener = null;
    }

    /**
     * The app bar buttons only report clicks. Each one checks the listener for null, because it
     * may be unset or cleared by destroy.
     */
    private void configureAppBarLayout() {
        mAppBarLayoutCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSignLanguageDescriptionListener != null)
                    mOnSignLanguageDescriptionListener.onCloseBtnClicked();
            }
        });
        mAppBarLayoutFavoriteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSignLanguageDescriptionListener != null)
                    mOnSignLanguageDescriptionListener.onFavoriteBtnClicked();
            }
        });
        mAppBarLayoutShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSignLanguageDescriptionListener != null)
                    mOnSignLanguageDescriptionListener.onShareBtnClicked();
            }
        });
    }

    private void configureControlPanel() {
        mTimeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the video. Progress written by the polling handler arrives
                // with fromUser false and must not loop back into a seek.
                if (fromUser) {
                    setCurrentTime(progress);
                    mAdapter.setVideoProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses for the drag, and the flag notes that it was playing, so
                // onStopTrackingTouch resumes only in that case. A drag started while paused
                // leaves the video paused.
                if (isVideoPlaying()) {
                    pauseVideo();
                    setWasVideoPlaying(true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (wasVideoPlaying()) {
                    playVideo();
                    setWasVideoPlaying(false);
                }
            }
        });
        mPlayPauseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the adapter's live play state, not the icon tag.
                if (isVideoPlaying()) {
                    pauseVideo();
                } else {
                    playVideo();
                }
            }
        });
        mPreviousBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSignLanguageDescriptionListener != null)
                    mOnSignLanguageDescriptionListener.onPreviousBtnClicked();
            }
        });
        mNextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSignLanguageDescriptionListener != null)
                    mOnSignLanguageDescriptionListener.onNextBtnClicked();
            }
        });
        mChangeDescriptionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips to the other page with animation; the page-change listener then updates
                // the toggle icon and pauses the video if needed.
                if (mViewPager.getCurrentItem() == VIDEO_VIEW) {
                    changeDescriptionView(TEXTUAL_DESCRIPTION_VIEW, true);
                } else {
                    changeDescriptionView(VIDEO_VIEW, true);
                }
            }
        });
        mQuestionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSignLanguageDescriptionListener != null)
                    mOnSignLanguageDescriptionListener.onQuizQuestionBtnClicked();
            }
        });
    }

    private void configureViewPager() {
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the text page pauses any playing video and marks the toggle button as
                // selected. Selecting the video page restores the default icon, and neither page
                // resumes playback on its own.
                switch (position) {
                    case VIDEO_VIEW:
                        mChangeDescriptionBtn.setImageResource(R.drawable.sign_language_description_view_change_description_btn_default);
                        if (mOnSignLanguageDescriptionListener != null)
                            mOnSignLanguageDescriptionListener.onVideoVisible();
                        break;
                    case TEXTUAL_DESCRIPTION_VIEW:
                        if (mAdapter.isVideoPlaying()) {
                            mAdapter.pauseVideo();
                        }
                        mChangeDescriptionBtn.setImageResource(R.drawable.sign_language_description_view_change_description_btn_selected);
                        if (mOnSignLanguageDescriptionListener != null)
                            mOnSignLanguageDescriptionListener.onTextualDescriptionVisible();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // The adapter is created only here. Every path that calls mAdapter depends on this having
        // run.
        mAdapter = new SignLanguageDescriptionAdapter();
        mViewPager.setAdapter(mAdapter);

        // Starts on the video page without animation.
        changeDescriptionView(VIDEO_VIEW, false);
    }

    private void configureUpdateCurrentTimeHandler() {
        // The handler keeps only a weak reference to this view and reposts its refresh every
        // DELAY_TO_UPDATE_CURRENT_TIME milliseconds.
        mUpdateCurrentTimeHandler = new UpdateCurrentTimeHandler(this, DELAY_TO_UPDATE_CURRENT_TIME);
    }

    private void changeDescriptionView(int view, boolean smoothScroll) {
        mViewPager.setCurrentItem(view, smoothScroll);
    }

    private boolean wasVideoPlaying() {
        return mWasVideoPlaying;
    }

    private void setWasVideoPlaying(boolean wasVideoPlaying) {
        mWasVideoPlaying = wasVideoPlaying;
    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds, and the modulo drops hours.
     * Example: 125000 ms gives 125 s, which is 2 min and 5 s, so "02:05". 3725000 ms also gives
     * "02:05", because 62 minutes wrap to 2. The -1 returned when there is no video page divides
     * to 0 and shows "00:00".
     */
    private String timeToString(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        StringBuilder mFormatBuilder = new StringBuilder();
        // Digits are formatted for the default locale.
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Rebuilds every content description from the current item, the play icon tag and the
     * accessibility flag. With accessibility off, each one is set to null. The app bar text joins
     * the prefix string, the number, the title and a fixed message: item number 7 with title T
     * gives prefix + " 7. T. " + message. With no item, the app bar and favorite descriptions stay
     * empty.
     */
    private void updateSignLanguageDescriptionView() {
        String appBarLayoutContentDescription = "";
        String addToOrRemoveFromFavoritesContentDescription = "";

        if (mItem != null) {
            appBarLayoutContentDescription = mResourcesContext.getString(R.string.audio_description_view_item_prefix_for_accessibility) +
                    " " + mItem.getNumber() + ". " + mItem.getTitle() + ". ";
            appBarLayoutContentDescription += mResourcesContext.getString(R.string.sign_language_description_view_item_message_for_accessibility);

            addToOrRemoveFromFavoritesContentDescription = mItem.isFavorite() ?
                    mResourcesContext.getString(R.string.audio_description_view_remove_from_favorites_btn_for_accessibility) :
                    mResourcesContext.getString(R.string.audio_description_view_add_to_favorites_btn_for_accessibility);
        }

        mAppBarLayout.setContentDescription(!mIsAccessibilityEnabled ? null : appBarLayoutContentDescription);
        mAppBarLayoutCloseBtn.setContentDescription(!mIsAccessibilityEnabled ?
                null : mResourcesContext.getString(R.string.audio_description_view_close_btn_for_accessibility));
        mAppBarLayoutFavoriteBtn.setContentDescription(!mIsAccessibilityEnabled ? null : addToOrRemoveFromFavoritesContentDescription);
        mAppBarLayoutShareBtn.setContentDescription(!mIsAccessibilityEnabled ?
                null : mResourcesContext.getString(R.string.audio_description_view_share_btn_for_accessibility));

        mPreviousBtn.setContentDescription(!mIsAccessibilityEnabled ?
                null : mResourcesContext.getString(R.string.audio_description_view_previous_btn_for_accessibility));
        mNextBtn.setContentDescription(!mIsAccessibilityEnabled ?
                null : mResourcesContext.getString(R.string.audio_description_view_next_btn_for_accessibility));

        // A null tag, seen before either show method runs, or any tag other than the pause icon
        // selects the play description. The description therefore matches the icon that is
        // showing.
        mPlayPauseBtn.setContentDescription(!mIsAccessibilityEnabled ? null : mResourcesContext.getString(
                mPlayPauseBtn.getTag() == null || (int) mPlayPauseBtn.getTag() != R.drawable.sign_language_description_view_pause_btn
                        ? R.string.audio_description_view_play_btn_for_accessibility
                        : R.string.audio_description_view_pause_btn_for_accessibility));

        mQuestionBtn.setContentDescription(!mIsAccessibilityEnabled ?
                null : mResourcesContext.getString(R.string.audio_description_view_quiz_question_btn_for_accessibility));
    }

    /**
     * Value holder for one entry, with no setters. The quiz state is one of the four constants
     * below, and setItem reads it to style the quiz button; id tells setItem whether an item is
     * new. Position and the social-media image file name are carried but not read in this view.
     */
    public static class Item {
        public static final int QUESTION_DOES_NOT_EXISTS = 1;
        public static final int QUESTION_NOT_ANSWERED_STATE = 2;
        public static final int QUESTION_ANSWERED_CORRECTLY_STATE = 3;
        public static final int QUESTION_ANSWERED_WRONG_STATE = 4;
        private int mId;
        private int mPosition;
        private int mNumber;
        private String mTitle;
        private String mDescription;
        private String mVideoFilename;
        private String mSocialMediaImageFilename;
        private boolean mIsFavorite;
        private int mQuizQuestionState;

        public Item(int id, int position, int number, String title, String description, String videoFilename, String socialMediaImageFilename, boolean isFavorite, int quizQuestionState) {
            mId = id;
            mPosition = position;
            mNumber = number;
            mTitle = title;
            mDescription = description;
            mVideoFilename = videoFilename;
            mSocialMediaImageFilename = socialMediaImageFilename;
            mIsFavorite = isFavorite;
            mQuizQuestionState = quizQuestionState;
        }

        public int getId() {
            return mId;
        }

        public int getPosition() {
            return mPosition;
        }

        public int getNumber() {
            return mNumber;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDescription() {
            return mDescription;
        }

        public String getVideoFilename() {
            return mVideoFilename;
        }

        public String getSocialMediaImageFilename() {
            return mSocialMediaImageFilename;
        }

        public boolean isFavorite() {
            return mIsFavorite;
        }

        public int getQuizQuestionState() {
            return mQuizQuestionState;
        }
    }

    /**
     * Pager adapter whose two page views are cached in mViews by position. As an inner class it
     * reads mItem and calls the outer setters directly to drive the control panel from video
     * events.
     */
    class SignLanguageDescriptionAdapter extends PagerAdapter {
        private static final String TAG = "SignLanguageDescriptionAdapter";
        /**
         * Keyed by pager position. An entry exists only between instantiateItem and destroyItem,
         * and the forwarding methods below rely on that to tell whether a page exists.
         */
        private Map<Integer, View> mViews;

        public SignLanguageDescriptionAdapter() {
            mViews = new LinkedHashMap<>();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Reuses a cached view when the pager asks again for a position still in the cache;
            // otherwise the view is built and cached.
            View view = mViews.get(position);
            if (view == null) {
                switch (position) {
                    case VIDEO_VIEW:
                        view = new VideoView(container.getContext());
                        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        VideoView videoView = (VideoView) view;
                        // Wires video events to the control panel. Initialization sets the
                        // seek-bar maximum to the duration and resets the position to 0. Playing
                        // starts the polling handler and shows the pause icon. Paused, stopped,
                        // concluded and error all stop the handler and show the play icon. Each
                        // event is then forwarded to the outer listener if one is set.
                        videoView.setOnVideoListener(new VideoView.OnVideoListener() {
                            @Override
                            public void onVideoInitialized() {
                                // mAdapter is this same adapter here, so the duration comes from
                                // the cached video page.
                                setSeekBarMaxProgress(mAdapter.getVideoDuration());
                                setDuration(mAdapter.getVideoDuration());
                                setSeekBarProgress(0);
                                setCurrentTime(0);
                                showPlayBtn();

                                if (mOnSignLanguageDescriptionListener != null)
                                    mOnSignLanguageDescriptionListener.onVideoInitialized();
                            }

                            @Override
                            public void onVideoPlaying() {
                                // START makes the handler post UPDATE at once, and UPDATE then
                                // reposts itself every delay until STOP arrives.
                                mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.START);
                                showPauseBtn();

                                if (mOnSignLanguageDescriptionListener != null)
                                    mOnSignLanguageDescriptionListener.onVideoPlaying();
                            }

                            @Override
                            public void onVideoPaused() {
                                mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.STOP);
                                showPlayBtn();

                                if (mOnSignLanguageDescriptionListener != null)
                                    mOnSignLanguageDescriptionListener.onVideoPaused();
                            }

                            @Override
                            public void onVideoStopped() {
                                mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.STOP);
                                showPlayBtn();

                                if (mOnSignLanguageDescriptionListener != null)
                                    mOnSignLanguageDescriptionListener.onVideoStopped();
                            }

                            @Override
                            public void onVideoConcluded() {
                                mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.STOP);
                                showPlayBtn();

                                if (mOnSignLanguageDescriptionListener != null)
                                    mOnSignLanguageDescriptionListener.onVideoConcluded();
                            }

                            @Override
                            public void onVideoError() {
                                mUpdateCurrentTimeHandler.sendEmptyMessage(UpdateCurrentTimeHandler.STOP);
                                showPlayBtn();

                                if (mOnSignLanguageDescriptionListener != null)
                                    mOnSignLanguageDescriptionListener.onVideoError();
                            }
                        });
                        // A video page built before any item is set is initialized with an empty
                        // file name.
                        videoView.initializeVideo(mItem != null ? mItem.getVideoFilename() : "");
                        break;
                    case TEXTUAL_DESCRIPTION_VIEW:
                        view = new TextualDescriptionView(container.getContext());
                        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        TextualDescriptionView textualDescriptionView = (TextualDescriptionView) view;
                        // Without an item, the text page starts with empty title and description.
                        textualDescriptionView.setTitle(mItem == null ? "" : mItem.getTitle());
                        textualDescriptionView.setDescription(mItem != null ? mItem.getDescription() : "");
                        break;
                    default:
                        // Fallback for positions outside the two pages; since getCount returns
                        // SIZE, the pager requests only 0 and 1.
                        view = new View(container.getContext());
                        break;
                }
                mViews.put(position, view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page releases its own resources before it leaves the cache. Removing the entry
            // makes the forwarders treat the page as absent and forces a fresh build the next time
            // the pager asks for it.
            View view = (View) object;
            switch (position) {
                case VIDEO_VIEW:
                    ((VideoView) view).destroy();
                    break;
                case TEXTUAL_DESCRIPTION_VIEW:
                    ((TextualDescriptionView) view).destroy();
                    break;
            }
            mViews.remove(position);
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so comparing identity is enough.
            return view == object;
        }

        public View getView(int position) {
            return mViews.get(position);
        }

        public void setTitle(String title) {
            // The setters below look up a cached page and do nothing when it has not been built.
            TextualDescriptionView textualDescriptionView = (TextualDescriptionView) mViews.get(TEXTUAL_DESCRIPTION_VIEW);
            if (textualDescriptionView != null)
                textualDescriptionView.setTitle(title);
        }

        public void setDescription(String description) {
            TextualDescriptionView textualDescriptionView = (TextualDescriptionView) mViews.get(TEXTUAL_DESCRIPTION_VIEW);
            if (textualDescriptionView != null)
                textualDescriptionView.setDescription(description);
        }

        public void initializeVideo(String videoFilename) {
            VideoView videoView = (VideoView) mViews.get(VIDEO_VIEW);
            if (videoView != null)
                videoView.initializeVideo(videoFilename);
        }

        public void playVideo() {
            VideoView videoView = (VideoView) mViews.get(VIDEO_VIEW);
            if (videoView != null)
                videoView.playVideo();
        }

        public void pauseVideo() {
            VideoView videoView = (VideoView) mViews.get(VIDEO_VIEW);
            if (videoView != null)
                videoView.pauseVideo();
        }

        public void stopVideo() {
            VideoView videoView = (VideoView) mViews.get(VIDEO_VIEW);
            if (videoView != null)
                videoView.stopVideo();
        }

        public void setVideoProgress(int progress) {
            VideoView videoView = (VideoView) mViews.get(VIDEO_VIEW);
            if (videoView != null)
                videoView.setVideoProgress(progress);
        }

        public boolean isVideoPlaying() {
            VideoView videoView = (VideoView) mViews.get(VIDEO_VIEW);
            // Reports "not playing" when the video page is absent.
            return videoView != null && videoView.isVideoPlaying();
        }

        public int getVideoCurrentTime() {
            VideoView videoView = (VideoView) mViews.get(VIDEO_VIEW);
            // -1 means there is no video page; timeToString turns it into "00:00".
            return videoView != null ? videoView.getVideoCurrentTime() : -1;
        }

        public int getVideoDuration() {
            VideoView videoView = (VideoView) mViews.get(VIDEO_VIEW);
            return videoView != null ? videoView.getVideoDuration() : -1;
        }
    }

    /**
     * Polling loop for the playback position. START kicks off UPDATE, each UPDATE copies the
     * current time into the seek bar and label and reposts itself, and STOP clears the queue. It
     * holds the view only weakly, so the handler alone does not keep a discarded view alive.
     */
    private static class UpdateCurrentTimeHandler extends Handler {
        private static final int START = 2;
        private static final int UPDATE = 3;
        private static final int STOP = 4;
        private static final int UNKNOWN = 1;
        private static final int DELAY = 250;
        private final WeakReference<SignLanguageDescriptionView> mViewWeakRef;
        private int mDelay;

        /**
         * A delay of 0 makes UPDATE repost with no wait between refreshes.
         */
        public UpdateCurrentTimeHandler(SignLanguageDescriptionView view) {
            this(view, 0);
        }

        public UpdateCurrentTimeHandler(SignLanguageDescriptionView view, int delay) {
            super();
            mViewWeakRef = new WeakReference<>(view);
            mDelay = delay;
        }

        public void setDelay(int delay) {
            mDelay = delay;
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has been garbage-collected, every message is ignored and UPDATE is not
            // reposted, which ends the loop.
            final SignLanguageDescriptionView view = mViewWeakRef.get();
            switch (msg.what) {
                case START:
                    if (view != null) {
                        sendEmptyMessage(UPDATE);
                    }
                    break;
                case UPDATE:
                    if (view != null) {
                        // Progress and the label both take the current time in milliseconds,
                        // matching the maximum set from the duration. The time is read twice, so
                        // the two values can differ slightly.
                        view.setSeekBarProgress(view.getVideoCurrentTime());
                        view.setCurrentTime(view.getVideoCurrentTime());
                        sendEmptyMessageDelayed(UPDATE, mDelay);
                    }
                    break;
                case STOP:
                    if (view != null) {
                        // Clearing the queued START and UPDATE messages ends the loop, because
                        // UPDATE runs only when a message is queued.
                        removeMessages(START);
                        removeMessages(UPDATE);
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Callbacks for app-bar and control-panel taps, for video events relayed from the video page,
     * and for which pager page became visible.
     */
    public interface OnSignLanguageDescriptionListener {
        void onCloseBtnClicked();

        void onFavoriteBtnClicked();

        void onShareBtnClicked();

        void onPreviousBtnClicked();

        void onNextBtnClicked();

        void onQuizQuestionBtnClicked();

        void onVideoInitialized();

        void onVideoPlaying();

        void onVideoPaused();

        void onVideoStopped();

        void onVideoConcluded();

        void onVideoError();

        void onVideoVisible();

        void onTextualDescriptionVisible();
    }
}
