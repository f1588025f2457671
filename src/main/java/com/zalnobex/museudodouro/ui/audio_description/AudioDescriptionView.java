/*
 * Shows one item's audio description: an app bar with the item's number, title and favorite, share
 * and close buttons, a two-page vertical pager that switches between an image slideshow and a
 * textual description, and a control panel with a seek bar, time labels and playback buttons. The
 * view holds no player. The host pushes state in through setItem, the seek bar and time setters
 * and showPlayBtn/showPauseBtn, and it receives button clicks and seek bar events through
 * OnAudioDescriptionListener. Seek bar progress also picks the focused slideshow image by matching
 * it against each image's entry time. The nested adapter caches the two page views and forwards
 * item data to them while they exist, and accessibility mode turns content descriptions on and
 * hides the page toggle button.
 */
package com.zalnobex.museudodouro.ui.audio_description;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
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

import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extends RelativeLayout and inflates its own layout into itself, so it can be declared in XML or
 * created in code through any of the three constructors.
 */
public class AudioDescriptionView extends RelativeLayout {

  //******************************************************************************************************************
  //
  // STATIC AND CONST VARIABLES, INSTANCE VARIABLES

  private static final String TAG = AudioDescriptionView.class.getSimpleName();

  /**
   * Number of pages in the vertical pager; the adapter's getCount returns it, and the two page
   * constants below are indexes within it.
   */
  private static final int SIZE = 2;

  /**
   * Page indexes of the pager, used as adapter positions, as keys of the adapter's view cache and
   * as targets for changeDescriptionView.
   */
  public static final int SLIDESHOW_VIEW = 0;
  public static final int TEXTUAL_DESCRIPTION_VIEW = 1;

  private View mRootView;
  /**
   * Context used to look up accessibility strings; it starts as the constructor's context and can
   * be replaced through setResourcesContext.
   */
  private Context mResourcesContext;
  private AppBarLayout mAppBarLayout;
  private TextView mAppBarLayoutPositionTV, mAppBarLayoutTitleTV;
  private ImageButton mAppBarLayoutCloseBtn, mAppBarLayoutFavoriteBtn, mAppBarLayoutShareBtn;

  private VerticalViewPager mViewPager;
  private AudioDescriptionAdapter mAdapter;

  private OnAudioDescriptionListener mOnAudioDescriptionListener;
  /**
   * When false, every content description this view sets is null and no accessibility events are
   * sent; when true, updateAudioDescriptionView hides the page toggle button.
   */
  private boolean mIsAccessibilityEnabled;

  private SeekBar mTimeSB;
  private TextView mCurrentTimeTV, mDurationTV;
  private ImageButton mChangeDescriptionBtn, mQuestionBtn, mPlayPauseBtn, mPreviousBtn, mNextBtn;

  /**
   * Kept in a field so destroy can detach this same listener instance from the pager.
   */
  private ViewPager.OnPageChangeListener mOnPageChangeListener;

  /**
   * Item currently shown; null until the first setItem call and again after destroy. Its id
   * decides whether setItem redraws everything or only refreshes the favorite and quiz state.
   */
  private Item mItem;

  //******************************************************************************************************************
  //
  // CONSTRUCTORS

  public AudioDescriptionView(Context context) {
    this(context, null);
  }

  public AudioDescriptionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Order matters here. Views are looked up first because setResourcesContext immediately runs
   * updateAudioDescriptionView, which writes to them. configureViewPager then creates the adapter
   * that setItem and updateSlideshowImage rely on.
   */
  public AudioDescriptionView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    mRootView = inflate(context, R.layout.view_audio_description, this);
    mAppBarLayout = mRootView.findViewById(R.id.view_audio_description_app_bar_layout);
    mAppBarLayoutPositionTV = mRootView.findViewById(R.id.view_audio_description_app_bar_layout_position);
    mAppBarLayoutTitleTV = mRootView.findViewById(R.id.view_audio_description_app_bar_layout_title);
    mAppBarLayoutCloseBtn = mRootView.findViewById(R.id.view_audio_description_app_bar_layout_close_btn);
    mAppBarLayoutFavoriteBtn = mRootView.findViewById(R.id.view_audio_description_app_bar_layout_favorite_btn);
    mAppBarLayoutShareBtn = mRootView.findViewById(R.id.view_audio_description_app_bar_layout_share_btn);
    mViewPager = mRootView.findViewById(R.id.view_audio_description_vertical_view_pager);
    mTimeSB = mRootView.findViewById(R.id.view_audio_description_control_panel_seek_bar);
    mCurrentTimeTV = mRootView.findViewById(R.id.view_audio_description_control_panel_current_time);
    mDurationTV = mRootView.findViewById(R.id.view_audio_description_control_panel_duration);
    mChangeDescriptionBtn = mRootView.findViewById(R.id.view_audio_description_control_panel_change_description_btn);
    mQuestionBtn = mRootView.findViewById(R.id.view_audio_description_control_panel_quiz_question_btn);
    mPlayPauseBtn = mRootView.findViewById(R.id.view_audio_description_control_panel_play_pause_btn);
    mPreviousBtn = mRootView.findViewById(R.id.view_audio_description_control_panel_previous_btn);
    mNextBtn = mRootView.findViewById(R.id.view_audio_description_control_panel_next_btn);

    setResourcesContext(context);

    configureAppBarLayout();
    configureControlPanel();
    configureViewPager();
  }

  //******************************************************************************************************************
  //
  // GETTERS AND SETTERS

  public void setResourcesContext(Context resourcesContext) {
    mResourcesContext = resourcesContext;

    // Every accessibility label is re-read from the new context, so swapping the context refreshes
    // all content descriptions at once.
    updateAudioDescriptionView();
  }

  public void setOnAudioDescriptionListener(OnAudioDescriptionListener onAudioDescriptionListener) {
    mOnAudioDescriptionListener = onAudioDescriptionListener;
  }

  /**
   * Re-applies all labels and the page toggle visibility right away; setItem reads the flag only
   * while it runs, so labels it set earlier are corrected here.
   */
  public void setAccessibilityEnabled(boolean accessibilityEnabled) {
    mIsAccessibilityEnabled = accessibilityEnabled;

    updateAudioDescriptionView();
  }

  public Item getItem() {
    return mItem;
  }

  /**
   * Takes one of two paths, chosen by item id. A new item, or the first one, resets the slideshow,
   * returns to the slideshow page and refreshes the title, labels, favorite, quiz button and page
   * contents. The same id only refreshes the favorite and quiz state. For example, passing id 7
   * after id 7 takes the second path even if the title changed. item must not be null.
   */
  public void setItem(Item item) {
    if (mItem == null || mItem.getId() != item.getId()) {
      // A different item is being shown
      if (mAdapter.getSlideshowCurrentPosition() > 0) {
        // Rewinds to the first image without animation; getSlideshowCurrentPosition returns 0 when
        // the slideshow page has not been created, which skips this step.
        mAdapter.focusSlideshowImage(0, false);
      }

      // Jumps straight to the slideshow page, so a new item never opens on the text page left by
      // the previous one.
      changeDescriptionView(SLIDESHOW_VIEW, false);

      // No item has been shown before
      boolean isItemFragmentFirstItem = mItem == null;

      // Assigned before the adapter setters below, so pages the pager creates later read the new
      // item in instantiateItem.
      mItem = item;

      mAppBarLayoutPositionTV.setText(String.valueOf(item.getNumber()));
      mAppBarLayoutTitleTV.setText(item.getTitle());

      // Spoken app bar label: the prefix string, then the number and title, then the message
      // string, giving for number 12 the form "prefix 12. title. message".
      String itemFragmentContentDescription = mResourcesContext.getString(
          R.string.audio_description_view_item_prefix_for_accessibility) +
          " " + mItem.getNumber() + ". " + mItem.getTitle() + ". ";
      itemFragmentContentDescription += mResourcesContext.getString(
          R.string.audio_description_view_item_message_for_accessibility);
      mAppBarLayout.setContentDescription(mIsAccessibilityEnabled ? itemFragmentContentDescription : null);

      // A filled heart marks a favorite and an outline marks a non-favorite; the label below names
      // the action a tap would take, remove or add.
      mAppBarLayoutFavoriteBtn
          .setImageResource(mItem.isFavorite() ? R.drawable.ic_favorite_red_36dp : R.drawable.ic_favorite_border_red_36dp);
      mAppBarLayoutFavoriteBtn.setContentDescription(
          !mIsAccessibilityEnabled ? null : (mItem == null ? "" : mItem.isFavorite()
              ? mResourcesContext.getString(R.string.audio_description_view_remove_from_favorites_btn_for_accessibility)
              : mResourcesContext.getString(R.string.audio_description_view_add_to_favorites_btn_for_accessibility)));

      // Maps the quiz state to the button icon, and only a missing question disables the button.
      // The not-answered drawable is cast to AnimationDrawable and stopped so a new item starts
      // with a still icon, which requires that resource to be an animation.
      switch (mItem.getQuizQuestionState()) {
        case Item.QUESTION_NOT_ANSWERED_STATE:
          mQuestionBtn.setImageResource(R.drawable.audio_description_view_question_not_answered_btn);
          ((AnimationDrawable) mQuestionBtn.getDrawable()).stop();
          mQuestionBtn.setEnabled(true);
          break;
        case Item.QUESTION_ANSWERED_CORRECTLY_STATE:
          mQuestionBtn.setImageResource(R.drawable.audio_description_view_question_answered_correctly_btn);
          mQuestionBtn.setEnabled(true);
          break;
        case Item.QUESTION_ANSWERED_WRONG_STATE:
          mQuestionBtn.setImageResource(R.drawable.audio_description_view_question_answered_wrong_btn);
          mQuestionBtn.setEnabled(true);
          break;
        case Item.QUESTION_DOES_NOT_EXISTS:
          mQuestionBtn.setImageResource(R.drawable.ic_quiz_question_white_36dp);
          mQuestionBtn.setEnabled(false);
          break;
      }

      // Pushes content to pages that already exist; pages not yet created pick it up from mItem
      // when they are instantiated.
      mAdapter.setTitle(item.getTitle());
      mAdapter.setDescription(item.getDescription());
      mAdapter.setSlideshowImages(item.getSlideshowImages());

      // The first item sends no focus event; later item changes send one to the app bar, whose
      // label now names the new item.
      if (mIsAccessibilityEnabled && !isItemFragmentFirstItem) {
        mAppBarLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
    } else {
      // The same item has been updated, so only its favorite and quiz question states are refreshed
      boolean isFavoriteUnchanged = mItem.isFavorite() == item.isFavorite();

      // isFavoriteUnchanged is computed before this assignment because it compares the old item
      // with the new one.
      mItem = item;

      mAppBarLayoutFavoriteBtn
          .setImageResource(mItem.isFavorite() ? R.drawable.ic_favorite_red_36dp : R.drawable.ic_favorite_border_red_36dp);
      mAppBarLayoutFavoriteBtn.setContentDescription(
          !mIsAccessibilityEnabled ? null : (mItem == null ? "" : mItem.isFavorite()
              ? mResourcesContext.getString(R.string.audio_description_view_remove_from_favorites_btn_for_accessibility)
              : mResourcesContext.getString(R.string.audio_description_view_add_to_favorites_btn_for_accessibility)));

      // Same mapping as in the new-item path, so an updated quiz state changes the icon and the
      // enabled state in place.
      switch (mItem.getQuizQuestionState()) {
        case Item.QUESTION_NOT_ANSWERED_STATE:
          mQuestionBtn.setImageResource(R.drawable.audio_description_view_question_not_answered_btn);
          ((AnimationDrawable) mQuestionBtn.getDrawable()).stop();
          mQuestionBtn.setEnabled(true);
          break;
        case Item.QUESTION_ANSWERED_CORRECTLY_STATE:
          mQuestionBtn.setImageResource(R.drawable.audio_description_view_question_answered_correctly_btn);
          mQuestionBtn.setEnabled(true);
          break;
        case Item.QUESTION_ANSWERED_WRONG_STATE:
          mQuestionBtn.setImageResource(R.drawable.audio_description_view_question_answered_wrong_btn);
          mQuestionBtn.setEnabled(true);
          break;
        case Item.QUESTION_DOES_NOT_EXISTS:
          mQuestionBtn.setImageResource(R.drawable.ic_quiz_question_white_36dp);
          mQuestionBtn.setEnabled(false);
          break;
      }

      // A focus event goes to the app bar only when the favorite flag did not change; a favorite
      // toggle sends no event.
      if (mIsAccessibilityEnabled && isFavoriteUnchanged) {
        mAppBarLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
      }
    }
  }

  public void setShareBtnVisible(boolean shareBtnVisible) {
    mAppBarLayoutShareBtn.setVisibility(shareBtnVisible ? VISIBLE : GONE);
  }

  /**
   * Starts the quiz icon animation; the instanceof check makes the call do nothing while the icon
   * is not an AnimationDrawable.
   */
  public void animateQuizQuestionBtn() {
    if (mQuestionBtn.getDrawable() instanceof AnimationDrawable) {
      ((AnimationDrawable) mQuestionBtn.getDrawable()).start();
    }
  }

  /**
   * The tag records which icon is shown so updateAudioDescriptionView can pick the matching label
   * later; in the play state the screen is allowed to sleep again.
   */
  public void showPlayBtn() {
    mPlayPauseBtn.setTag(R.drawable.audio_description_view_play_btn);
    mPlayPauseBtn.setImageResource(R.drawable.audio_description_view_play_btn);

    mPlayPauseBtn.setContentDescription(!mIsAccessibilityEnabled ? null : mResourcesContext
        .getString(R.string.audio_description_view_play_btn_for_accessibility));

    setKeepScreenOn(false);
  }

  /**
   * Shown during playback: the tag marks the pause icon, and keep-screen-on stays set until
   * showPlayBtn clears it.
   */
  public void showPauseBtn() {
    mPlayPauseBtn.setTag(R.drawable.audio_description_view_pause_btn);
    mPlayPauseBtn.setImageResource(R.drawable.audio_description_view_pause_btn);

    mPlayPauseBtn.setContentDescription(!mIsAccessibilityEnabled ?
        null : mResourcesContext.getString(R.string.audio_description_view_pause_btn_for_accessibility));

    setKeepScreenOn(true);
  }

  //******************************************************************************************************************
  //
  // PUBLIC METHODS

  public void setSeekBarMaxProgress(int maxProgress) {
    // Sets the seek bar range; progress values inside it are compared with slideshow entry times
    // in updateSlideshowImage.
    mTimeSB.setMax(maxProgress);
  }

  public void setSeekBarProgress(int progress) {
    // When the value changes, onProgressChanged runs with fromUser false, which refocuses the
    // slideshow image but does not notify the listener.
    mTimeSB.setProgress(progress);
  }

  public void setDuration(int duration) {
    // Takes milliseconds and shows them as mm:ss through timeToString.
    mDurationTV.setText(timeToString(duration));
  }

  public void setCurrentTime(int currentTime) {
    mCurrentTimeTV.setText(timeToString(currentTime));
  }

  public void setTimeSeekBarEnabled(boolean enabled) {
    mTimeSB.setEnabled(enabled);
  }

  public void setPlayPauseBtnEnabled(boolean enabled) {
    mPlayPauseBtn.setEnabled(enabled);
  }

  public void setPreviousBtnEnabled(boolean enabled) {
    mPreviousBtn.setEnabled(enabled);
  }

  public void setNextBtnEnabled(boolean enabled) {
    mNextBtn.setEnabled(enabled);
  }

  /**
   * Detaches the listeners and drops the adapter, the item and the host listener. Afterwards
   * setItem and seek bar progress changes must not reach this view, because they use mAdapter and
   * mItem without null checks.
   */
  public void destroy() {
    mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
    // Clearing the adapter makes the pager call destroyItem for its pages, which destroys each
    // page view and empties the cache.
    mViewPager.setAdapter(null);
    mAdapter = null;
    mItem = null;
    mTimeSB.setOnSeekBarChangeListener(null);
    mOnPageChangeListener = null;
    mOnAudioDescriptionListener = null;
  }

  //******************************************************************************************************************
  //
  // PRIVATE METHODS

  private void configureAppBarLayout() {
    // Each app bar button only forwards to the listener; a click before a listener is set, or
    // after destroy, does nothing.
    mAppBarLayoutCloseBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onCloseBtnClicked();
        }
      }
    });

    mAppBarLayoutFavoriteBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onFavoriteBtnClicked();
        }
      }
    });

    mAppBarLayoutShareBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onShareBtnClicked();
        }
      }
    });
  }

  private void configureControlPanel() {
    mTimeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, whether from the user or from setSeekBarProgress, so the
        // slideshow follows either source; only user changes are reported to the listener.
        updateSlideshowImage(progress);

        if (fromUser && mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onSeekBarChangedFromUser(progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // The start and end of a touch are reported separately from the progress steps between
        // them.
        if (mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onSeekBarPressed();
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onSeekBarReleased();
        }
      }
    });

    mPlayPauseBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onPlayPauseBtnClicked();
        }
      }
    });

    mPreviousBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // When accessibility is on, a focus event for the pressed button is sent before the host
        // is notified.
        if (mIsAccessibilityEnabled) {
          mPreviousBtn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        if (mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onPreviousBtnClicked();
        }
      }
    });

    mNextBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (mIsAccessibilityEnabled) {
          mNextBtn.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        if (mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onNextBtnClicked();
        }
      }
    });

    // Toggles between the two pages with animation and is handled locally; any page other than the
    // slideshow counts as the text page, and the host hears of the change through onPageSelected.
    mChangeDescriptionBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mViewPager.getCurrentItem() == SLIDESHOW_VIEW) {
          changeDescriptionView(TEXTUAL_DESCRIPTION_VIEW, true);
        } else {
          changeDescriptionView(SLIDESHOW_VIEW, true);
        }
      }
    });

    mQuestionBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (mOnAudioDescriptionListener != null) {
          mOnAudioDescriptionListener.onQuizQuestionBtnClicked();
        }
      }
    });
  }

  /**
   * The listener is added before the adapter is set. The toggle icon and the host notifications
   * follow onPageSelected, which fires for swipes and for setCurrentItem calls that change the
   * page.
   */
  private void configureViewPager() {
    mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Marks the visible page on the toggle icon and tells the host which page is showing;
        // other positions are ignored.
        switch (position) {
          case SLIDESHOW_VIEW:
            mChangeDescriptionBtn.setImageResource(R.drawable.audio_description_view_change_description_btn_default);

            if (mOnAudioDescriptionListener != null) {
              mOnAudioDescriptionListener.onSlideshowVisible();
            }

            break;
          case TEXTUAL_DESCRIPTION_VIEW:
            mChangeDescriptionBtn.setImageResource(R.drawable.audio_description_view_change_description_btn_selected);

            if (mOnAudioDescriptionListener != null) {
              mOnAudioDescriptionListener.onTextualDescriptionVisible();
            }

            break;
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };

    mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    mAdapter = new AudioDescriptionAdapter();
    mViewPager.setAdapter(mAdapter);

    // Starts on the slideshow page without animation.
    changeDescriptionView(SLIDESHOW_VIEW, false);
  }

  private void changeDescriptionView(int position, boolean smoothScroll) {
    // Every programmatic page change, from the toggle and from setItem, goes through here; a false
    // smoothScroll jumps without animation.
    mViewPager.setCurrentItem(position, smoothScroll);
  }

  /**
   * Finds the image whose interval contains the progress. Image i covers progress from its own
   * entry time up to, but not including, the next image's entry time, and the last image covers
   * everything from its entry time onward. For example, entry times 0, 5000 and 12000 with
   * progress 7000 give index 1, and progress 15000 gives index 2. Entry times need to be ascending
   * for these intervals to hold, and mItem must be set.
   */
  private void updateSlideshowImage(int seekBarProgress) {
    if (seekBarProgress > -1 && mItem.getSlideshowImages().size() > 0) {
      int imageIndex = -1;

      for (int i = 0; i < mItem.getSlideshowImages().size(); ++i) {
        // The last image is used when no earlier interval matches
        if (i == mItem.getSlideshowImages().size() - 1) {
          imageIndex = i;
          break;
        }

        int startAt = mItem.getSlideshowImages().get(i).getEntryTime();
        int endAt = mItem.getSlideshowImages().get(i + 1).getEntryTime();

        if (startAt <= seekBarProgress && seekBarProgress < endAt) {
          imageIndex = i;
          break;
        }
      }

      // Does nothing when the image is already focused, so repeated progress updates within one
      // interval cause no scroll.
      if (imageIndex == -1 || mAdapter.getSlideshowCurrentPosition() == imageIndex) {
        return;
      }

      // Scrolls to the image with animation, except for index 0, which jumps.
      mAdapter.focusSlideshowImage(imageIndex, imageIndex != 0);
    }
  }

  /**
   * Rebuilds every accessibility label from mItem, the play/pause tag and the flag; with no item,
   * the app bar and favorite labels become empty strings. setResourcesContext and
   * setAccessibilityEnabled call it.
   */
  private void updateAudioDescriptionView() {
    String appBarLayoutContentDescription = "";
    String addToOrRemoveFromFavoritesContentDescription = "";

    if (mItem != null) {
      appBarLayoutContentDescription = mResourcesContext.getString(R.string.audio_description_view_item_prefix_for_accessibility) +
          " " + mItem.getNumber() + ". " + mItem.getTitle() + ". ";
      appBarLayoutContentDescription += mResourcesContext.getString(R.string.audio_description_view_item_message_for_accessibility);

      addToOrRemoveFromFavoritesContentDescription = mItem.isFavorite() ?
          mResourcesContext.getString(R.string.audio_description_view_remove_from_favorites_btn_for_accessibility) :
          mResourcesContext.getString(R.string.audio_description_view_add_to_favorites_btn_for_accessibility);
    }

    mAppBarLayout.setContentDescription(!mIsAccessibilityEnabled ? null : appBarLayoutContentDescription);
    mAppBarLayoutCloseBtn.setContentDescription(!mIsAccessibilityEnabled ?
        null : mResourcesContext.getString(R.string.audio_description_view_close_btn_for_accessibility));
    mAppBarLayoutFavoriteBtn
        .setContentDescription(!mIsAccessibilityEnabled ? null : addToOrRemoveFromFavoritesContentDescription);
    mAppBarLayoutShareBtn.setContentDescription(!mIsAccessibilityEnabled ?
        null : mResourcesContext.getString(R.string.audio_description_view_share_btn_for_accessibility));

    mPreviousBtn.setContentDescription(!mIsAccessibilityEnabled ?
        null : mResourcesContext.getString(R.string.audio_description_view_previous_btn_for_accessibility));
    mNextBtn.setContentDescription(!mIsAccessibilityEnabled ?
        null : mResourcesContext.getString(R.string.audio_description_view_next_btn_for_accessibility));

    // The tag set by showPlayBtn or showPauseBtn decides the label, and a missing tag counts as
    // the play state.
    if (mPlayPauseBtn.getTag() == null || ((int) mPlayPauseBtn.getTag() != R.drawable.audio_description_view_pause_btn)) {
      mPlayPauseBtn.setContentDescription(!mIsAccessibilityEnabled ? null : mResourcesContext
          .getString(R.string.audio_description_view_play_btn_for_accessibility));
    } else {
      mPlayPauseBtn.setContentDescription(!mIsAccessibilityEnabled ? null : mResourcesContext
          .getString(R.string.audio_description_view_pause_btn_for_accessibility));
    }

    mQuestionBtn.setContentDescription(!mIsAccessibilityEnabled ?
        null : mResourcesContext.getString(R.string.audio_description_view_quiz_question_btn_for_accessibility));

    // Visibility is set both ways, so turning accessibility off brings the toggle back.
    if (mIsAccessibilityEnabled) {
      mChangeDescriptionBtn.setVisibility(GONE);
    } else {
      mChangeDescriptionBtn.setVisibility(VISIBLE);
    }

    if (mIsAccessibilityEnabled) {
      // Clears accessibility focus from the app bar after its label has been rewritten.
      mAppBarLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
    }
  }

  /**
   * Formats milliseconds as zero-padded minutes and seconds: 125000 gives 125 whole seconds, which
   * is 2 minutes and 5 seconds, shown as 02:05. The modulo keeps minutes below 60.
   */
  private String timeToString(int milliseconds) {
    int seconds = (milliseconds / 1000) % 60 ;
    int minutes = ((milliseconds / (1000*60)) % 60);

    StringBuilder strBuilder = new StringBuilder();
    Formatter formatter = new Formatter(strBuilder, Locale.getDefault());

    strBuilder.setLength(0);
    return formatter.format("%02d:%02d", minutes, seconds).toString();
  }

  //******************************************************************************************************************
  //
  // INNER, INTERFACES AND ENUMERATIONS

  public interface OnAudioDescriptionListener {

    /**
     * Callbacks the view sends to its host; none fires unless a listener is set, and seek bar
     * progress is reported only when the change came from the user.
     */
    public void onCloseBtnClicked();
    public void onFavoriteBtnClicked();
    public void onShareBtnClicked();
    public void onPlayPauseBtnClicked();
    public void onPreviousBtnClicked();
    public void onNextBtnClicked();
    public void onSeekBarPressed();
    public void onSeekBarChangedFromUser(int progressUpdatedByUser);
    public void onSeekBarReleased();
    public void onTextualDescriptionVisible();
    public void onSlideshowVisible();
    public void onQuizQuestionBtnClicked();
  }

  /**
   * Snapshot of one item as this view needs it. There are no setters, so the host passes a new
   * instance to setItem to change the favorite or quiz state.
   */
  public static class Item {

    /**
     * Quiz states that setItem reads to choose the quiz button icon and enabled state; any other
     * value leaves the button as it was.
     */
    public static final int QUESTION_DOES_NOT_EXISTS = 1;
    public static final int QUESTION_NOT_ANSWERED_STATE = 2;
    public static final int QUESTION_ANSWERED_CORRECTLY_STATE = 3;
    public static final int QUESTION_ANSWERED_WRONG_STATE = 4;

    /**
     * Compared by setItem to tell a new item from an update of the current one.
     */
    private int mId;
    private int mPosition;
    private int mNumber;
    private String mTitle, mDescription;
    /**
     * Read without a null check by updateSlideshowImage and by the slideshow page setup, in list
     * order.
     */
    private List<SlideshowImage> mSlideshowImages;
    private String mSocialMediaImageFilename;
    private boolean mIsFavorite;
    private int mQuizQuestionState;

    public Item(int id, int position, int number, String title, String description, List<SlideshowImage> slideshowImages,
                String socialMediaImageFilename, boolean isFavorite, int quizQuestionState) {

      mId = id;
      mPosition = position;
      mNumber = number;
      mTitle = title;
      mDescription = description;
      mSlideshowImages = slideshowImages;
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

    public List<SlideshowImage> getSlideshowImages() {
      return mSlideshowImages;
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
   * One slideshow frame: its file name feeds the slideshow page, and its entry time marks the seek
   * bar progress from which it becomes the focused image.
   */
  public static class SlideshowImage {

    private int mId;
    private String mImageFilename;
    private int mEntryTime;

    public SlideshowImage(int id, String imageFilename, int entryTime) {
      mId = id;
      mImageFilename = imageFilename;
      mEntryTime = entryTime;
    }

    public int getId() {
      return mId;
    }

    public String getImageFilename() {
      return mImageFilename;
    }

    public int getEntryTime() {
      return mEntryTime;
    }
  }

  /**
   * An inner, non-static adapter, so it can read the enclosing view's mItem when it creates pages.
   * It caches each page view by position so the setters can update pages that are live.
   */
  class AudioDescriptionAdapter extends PagerAdapter {

    //**************************************************************************************************************************
    //
    // VARIABLES

    private static final String TAG = "AudioDescriptionAdapter";
    /**
     * Position-to-view cache; an entry exists only between instantiateItem and destroyItem for
     * that position.
     */
    private Map<Integer, View> mViews;

    //**************************************************************************************************************************
    //
    // CONSTRUCTORS

    public AudioDescriptionAdapter() {
      super();
      mViews = new LinkedHashMap<>();
    }

    //**************************************************************************************************************************
    //
    // OVERRIDED AND IMPLEMENTED METHODS

    @Override
    public int getCount() {
      return SIZE;
    }

    @Override
    public int getItemPosition(Object object) {
      // Returning POSITION_NONE makes ViewPager drop and recreate pages on notifyDataSetChanged
      // instead of keeping them.
      return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
      // Pages are their own keys, since instantiateItem returns the view itself.
      return view == o;
    }

    /**
     * Reuses the cached view when one is present; otherwise it builds the page for the position
     * and fills it from mItem, using empty content when no item is set yet. The view is added to
     * the container in both cases.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position) {
      View view = mViews.get(position);

      if (view == null) {
        switch (position) {
          case SLIDESHOW_VIEW:
            view = new SlideshowView(container.getContext());

            SlideshowView slideshowView = (SlideshowView) view;
            slideshowView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                          ViewGroup.LayoutParams.MATCH_PARENT));
            slideshowView.setImages(mItem == null ? new ArrayList<String>() : createImagesToSlideshowView(mItem.getSlideshowImages()));

            break;
          case TEXTUAL_DESCRIPTION_VIEW:
            view = new TextualDescriptionView(container.getContext());

            TextualDescriptionView textualDescriptionView = (TextualDescriptionView) view;
            textualDescriptionView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                   ViewGroup.LayoutParams.MATCH_PARENT));
            textualDescriptionView.setTitle(mItem == null ? "" : mItem.getTitle());
            textualDescriptionView.setDescription(mItem == null ? "" : mItem.getDescription());

            break;
          default:
            // Fallback for positions outside the two pages; with getCount at 2, the pager does not
            // request them.
            view = new View(container.getContext());
        }

        mViews.put(position, view);
      }

      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Calls destroy on the page view, removes it from the cache and detaches it, so the next
      // instantiateItem for this position builds a fresh view.
      View view = (View) object;

      switch (position) {
        case SLIDESHOW_VIEW:
          SlideshowView slideshowView = (SlideshowView) view;
          slideshowView.destroy();

          break;
        case TEXTUAL_DESCRIPTION_VIEW:
          TextualDescriptionView textualDescriptionView = (TextualDescriptionView) view;
          textualDescriptionView.destroy();

          break;
      }

      mViews.remove(position);
      container.removeView(view);
    }

    //**************************************************************************************************************************
    //
    // GETTERS AND SETTERS

    public View getView(int position) {
      // Returns null when the page at this position is not currently instantiated.
      return mViews.get(position);
    }

    public void setTitle(String title) {
      // The setters below reach only pages that exist; later pages get their content from mItem in
      // instantiateItem.
      TextualDescriptionView textualDescriptionView = (TextualDescriptionView) mViews.get(TEXTUAL_DESCRIPTION_VIEW);

      if (textualDescriptionView != null) {
        textualDescriptionView.setTitle(title);
      }
    }

    public void setDescription(String description) {
      TextualDescriptionView textualDescriptionView = (TextualDescriptionView) mViews.get(TEXTUAL_DESCRIPTION_VIEW);

      if (textualDescriptionView != null) {
        textualDescriptionView.setDescription(description);
      }
    }

    public void setSlideshowImages(List<SlideshowImage> images) {
      SlideshowView slideshowView = (SlideshowView) mViews.get(SLIDESHOW_VIEW);

      if (slideshowView != null) {
        slideshowView.setImages(createImagesToSlideshowView(images));
      }
    }

    /**
     * Returns 0 when no slideshow page exists, which reads the same as being on the first image.
     */
    public int getSlideshowCurrentPosition() {
      SlideshowView slideshowView = (SlideshowView) mViews.get(SLIDESHOW_VIEW);

      if (slideshowView != null) {
        return slideshowView.getFocusedImagePosition();
      }

      return 0;
    }

    /**
     * Does nothing when the slideshow page does not exist.
     */
    public void focusSlideshowImage(int position, boolean smoothScroll) {
      SlideshowView slideshowView = (SlideshowView) mViews.get(SLIDESHOW_VIEW);

      if (slideshowView != null) {
        slideshowView.focusImage(position, smoothScroll);
      }
    }

    //**************************************************************************************************************************
    //
    // PRIVATE METHODS

    private List<String> createImagesToSlideshowView(List<SlideshowImage> slideshowImages) {
      // Keeps only the file names, in list order, for the slideshow page.
      List<String> imageFilenames = new ArrayList<>();

      for (SlideshowImage s : slideshowImages) {
        imageFilenames.add(s.getImageFilename());
      }

      return imageFilenames;
    }
  }
}
