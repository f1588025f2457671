/*
 * Shows one museum item's audio description in a dialog and acts as the passive view of a
 * presenter. The fragment builds the presenter on its first onCreateView, forwards lifecycle
 * callbacks and user actions to it, and carries out its commands on a custom view, a child
 * playback fragment and a child quiz question dialog. Playback events come back from the playback
 * fragment through a registered AudioListener and go into the presenter, which then sets the
 * control panel through the enable, disable and show methods. The instance is retained, so the
 * presenter, the inflated view and the child fragment references survive configuration changes.
 */
package com.zalnobex.museudodouro.ui.audio_description;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.playback.AudioListener;
import com.zalnobex.museudodouro.ui.playback.AudioTrack;
import com.zalnobex.museudodouro.ui.playback.PlaybackContract;
import com.zalnobex.museudodouro.ui.playback.PlaybackFragment;
import com.zalnobex.museudodouro.ui.quiz_question.QuizQuestionContract;
import com.zalnobex.museudodouro.ui.quiz_question.QuizQuestionFragment;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

import java.io.File;
import java.util.List;

public class AudioDescriptionFragment extends DialogFragment implements AudioDescriptionContract.View {

    /**
     * Used as the prefix for the argument keys and child fragment tags, and as the key under which
     * the audio listener is registered with the playback fragment.
     */
    public static final String MY_ID = "com.zalnobex.museudodouro.ui.audio_description.AudioDescriptionFragment";

    private static final String TAG = AudioDescriptionFragment.class.getSimpleName();

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String ACCESSED_BY_PARAM = MY_ID + ".accessed_by_param";
    private static final String FROM_FAVORITES_PARAM = MY_ID + ".from_favorites_param";
    private static final String ITEM_ID_PARAM = MY_ID + ".item_id_param";

    /**
     * Tags let initializeViews find child fragments that the child fragment manager restored,
     * instead of creating duplicates.
     */
    private static final String PLAYBACK_FRAGMENT_TAG = MY_ID + ".playback_fragment_tag";
    private static final String QUIZ_QUESTION_FRAGMENT_TAG = MY_ID + ".quiz_question_fragment_tag";

    /**
     * Filled through setPresenter while the presenter is constructed in onCreateView; the
     * lifecycle forwards from onStart onward depend on that having happened.
     */
    private AudioDescriptionContract.Presenter mPresenter;
    /**
     * Created in initializeViews and given to the quiz dialog so its closing reaches the
     * presenter; destroyViews sets it back to null.
     */
    private QuizQuestionContract.OnQuizQuestionListener mOnQuizQuestionListener;
    /**
     * Supplied by the host and possibly null; destroyViews also clears it, after which the inform
     * methods do nothing.
     */
    private AudioDescriptionContract.OnAudioDescriptionListener mOnAudioDescriptionListener;

    private AudioDescriptionView mAudioDescriptionView;
    /**
     * One Toast shared by all show message methods, so each new message cancels the one still on
     * screen.
     */
    private Toast mToast;
    /**
     * Null until startPlayback creates it or initializeViews finds a restored one by tag; the
     * delegating playback methods below dereference it directly, so they may only run after one of
     * those.
     */
    private PlaybackFragment mPlaybackFragment;
    /**
     * Non-null from showQuizQuestionFragment until destroyQuizQuestionFragment, whether or not its
     * dialog is showing at the moment.
     */
    private QuizQuestionFragment mQuizQuestionFragment;

    /**
     * Context whose resources follow the museum's current language; every user-facing string here
     * is read from it rather than from getContext().
     */
    private Context mResourcesContext;
    /**
     * Kept across onCreateView calls because the instance is retained.
     */
    private View mFragmentView;

    public AudioDescriptionFragment() {
        // Empty constructor required for DialogFragment
    }

    /**
     * Values travel in the arguments bundle so they survive recreation; onCreateView hands them to
     * the presenter.
     */
    public static AudioDescriptionFragment newInstance(String accessedBy, boolean fromFavorites, int itemId) {
        AudioDescriptionFragment fragment = new AudioDescriptionFragment();

        Bundle args = new Bundle();
        args.putString(ACCESSED_BY_PARAM, accessedBy);
        args.putBoolean(FROM_FAVORITES_PARAM, fromFavorites);
        args.putInt(ITEM_ID_PARAM, itemId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mPresenter and mFragmentView alive across configuration
        // changes, which is what lets onCreateView reuse them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, builds the presenter and calls create(); later calls reuse
        // the same view and presenter.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_audio_description, container, false);

            // Init resources context
            String currentLanguage = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();
            // Language code comes from the museum's current language, so strings can follow the
            // museum's language setting rather than the device locale.
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), currentLanguage);

            // Init presenter (it registers itself through setPresenter)
            new AudioDescriptionPresenter(this, BaseApplication.getMuseum(getContext()),
                    BaseApplication.getAccessibilityManager(getContext()));

            Bundle args = getArguments();
            if (args != null) {
                // The arguments are passed before create() below, so they are already set when
                // create() runs.
                mPresenter.setAccessedBy(args.getString(ACCESSED_BY_PARAM));
                mPresenter.setFromFavorites(args.getBoolean(FROM_FAVORITES_PARAM));
                mPresenter.setItemId(args.getInt(ITEM_ID_PARAM));
            }

            mPresenter.create();
        } else if (mFragmentView.getParent() instanceof ViewGroup) {
            // The reused view is still attached to the previous dialog
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }

        // The same view instance is returned on every call after the first; detaching it from its
        // old parent avoids the framework exception for adding a view that already has a parent.
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog cannot be cancelled by the system; closing is routed through the
            // presenter instead, by the back key handler below and by the close button.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the key-up of BACK is acted on, so one press calls closeBtnClicked once
                    // rather than once per down and up event.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        mPresenter.closeBtnClicked();
                        return true;
                    }
                    return false;
                }
            });

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // Entry and exit animations for the dialog window come from this style.
                dialogWindow.getAttributes().windowAnimations = R.style.Dialog_AudioDescription;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy notify the presenter before the superclass runs, while start and
        // resume notify it after.
        mPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mPresenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    /* Presenter */

    @Override
    public void setPresenter(@NonNull AudioDescriptionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /* View */

    @Override
    public void initializeViews() {
        // Wires every callback of the custom view to the matching presenter method; the two
        // visibility callbacks are left empty.
        mAudioDescriptionView = mFragmentView.findViewById(R.id.fragment_audio_description_view);
        mAudioDescriptionView.setResourcesContext(mResourcesContext);
        mAudioDescriptionView.setOnAudioDescriptionListener(new AudioDescriptionView.OnAudioDescriptionListener() {
            @Override
            public void onCloseBtnClicked() {
                mPresenter.closeBtnClicked();
            }

            @Override
            public void onFavoriteBtnClicked() {
                mPresenter.favoriteBtnClicked();
            }

            @Override
            public void onShareBtnClicked() {
                mPresenter.shareBtnClicked();
            }

            @Override
            public void onQuizQuestionBtnClicked() {
                mPresenter.quizQuestionBtnClicked();
            }

            @Override
            public void onTextualDescriptionVisible() {
                // Not used
            }

            @Override
            public void onSlideshowVisible() {
                // Not used
            }

            @Override
            public void onPlayPauseBtnClicked() {
                mPresenter.playPauseBtnClicked();
            }

            @Override
            public void onPreviousBtnClicked() {
                mPresenter.previousBtnClicked();
            }

            @Override
            public void onNextBtnClicked() {
                mPresenter.nextBtnClicked();
            }

            @Override
            public void onSeekBarChangedFromUser(int progress) {
                mPresenter.seekBarChanged(progress);
            }

            @Override
            public void onSeekBarPressed() {
                mPresenter.seekBarPressed();
            }

            @Override
            public void onSeekBarReleased() {
                mPresenter.seekBarReleased();
            }
        });

        // Playback controls start disabled; the presenter enables them through the enable methods
        // as playback becomes ready.
        mAudioDescriptionView.setShareBtnVisible(true);
        mAudioDescriptionView.setTimeSeekBarEnabled(false);
        mAudioDescriptionView.setPlayPauseBtnEnabled(false);
        mAudioDescriptionView.setPreviousBtnEnabled(false);
        mAudioDescriptionView.setNextBtnEnabled(false);

        // A fresh listener object is made on each initialization, so a restored quiz fragment must
        // be given it again below.
        mOnQuizQuestionListener = new QuizQuestionContract.OnQuizQuestionListener() {
            @Override
            public void onClosed() {
                mPresenter.quizQuestionFragmentClosed();
            }
        };

        // After recreation the child fragment manager restores these fragments under their tags;
        // looking them up reconnects the fields, and the quiz fragment gets the new listener.
        mPlaybackFragment = (PlaybackFragment) getChildFragmentManager().findFragmentByTag(PLAYBACK_FRAGMENT_TAG);
        mQuizQuestionFragment = (QuizQuestionFragment) getChildFragmentManager().findFragmentByTag(QUIZ_QUESTION_FRAGMENT_TAG);
        if (mQuizQuestionFragment != null) {
            mQuizQuestionFragment.setOnQuizQuestionListener(mOnQuizQuestionListener);
        }
    }

    @Override
    public void destroyViews() {
        // After this the inform methods stop reaching the host because the external listener is
        // cleared.
        mAudioDescriptionView.destroy();
        mOnQuizQuestionListener = null;
        mOnAudioDescriptionListener = null;
    }

    @Override
    public void setAccessibilityEnabled(boolean accessibilityEnabled) {
        mAudioDescriptionView.setAccessibilityEnabled(accessibilityEnabled);
    }

    @Override
    public AudioDescriptionView.Item getItem() {
        return mAudioDescriptionView.getItem();
    }

    @Override
    public void setItem(AudioDescriptionView.Item item) {
        mAudioDescriptionView.setItem(item);
    }

    @Override
    public void setControlPanelMaxProgress(int maxProgress) {
        mAudioDescriptionView.setSeekBarMaxProgress(maxProgress);
    }

    @Override
    public void setControlPanelProgress(int progress) {
        mAudioDescriptionView.setSeekBarProgress(progress);
    }

    @Override
    public void setControlPanelDuration(int duration) {
        mAudioDescriptionView.setDuration(duration);
    }

    @Override
    public void setControlPanelCurrentTime(int currentTime) {
        mAudioDescriptionView.setCurrentTime(currentTime);
    }

    @Override
    public void showControlPanelPlayBtn() {
        mAudioDescriptionView.showPlayBtn();
    }

    @Override
    public void showControlPanelPauseBtn() {
        mAudioDescriptionView.showPauseBtn();
    }

    @Override
    public void showControlPanelReplayBtn() {
        // Replay shows the same button as play.
        mAudioDescriptionView.showPlayBtn();
    }

    @Override
    public void enableControlPanelTimeSeekBar() {
        mAudioDescriptionView.setTimeSeekBarEnabled(true);
    }

    @Override
    public void disableControlPanelTimeSeekBar() {
        mAudioDescriptionView.setTimeSeekBarEnabled(false);
    }

    @Override
    public void enableControlPanelPlayPauseBtn() {
        mAudioDescriptionView.setPlayPauseBtnEnabled(true);
    }

    @Override
    public void disableControlPanelPlayPauseBtn() {
        mAudioDescriptionView.setPlayPauseBtnEnabled(false);
    }

    @Override
    public void enableControlPanelPreviousBtn() {
        mAudioDescriptionView.setPreviousBtnEnabled(true);
    }

    @Override
    public void disableControlPanelPreviousBtn() {
        mAudioDescriptionView.setPreviousBtnEnabled(false);
    }

    @Override
    public void enableControlPanelNextBtn() {
        mAudioDescriptionView.setNextBtnEnabled(true);
    }

    @Override
    public void disableControlPanelNextBtn() {
        mAudioDescriptionView.setNextBtnEnabled(false);
    }

    @Override
    public void animateControlPanelQuizQuestionBtn() {
        mAudioDescriptionView.animateQuizQuestionBtn();
    }

    @Override
    public void initializeAudioTrackList(List<AudioTrack> audioTracks) {
        // This and the following playback delegates require mPlaybackFragment to be set, through
        // startPlayback or a restore found in initializeViews.
        mPlaybackFragment.initializeAudioTrackList(audioTracks);
    }

    @Override
    public boolean wasAudioTrackListInitialized() {
        return mPlaybackFragment.isAudioTrackListInitialized();
    }

    @Override
    public void removeAudioTrack(int audioTrackPosition) {
        mPlaybackFragment.removeAudioTrack(audioTrackPosition);
    }

    @Override
    public void bindToPlayback() {
        // Registered under MY_ID; unbindFromPlayback removes it with the same key. Each playback
        // event is passed straight to the presenter.
        mPlaybackFragment.registerAudioListener(MY_ID, new AudioListener() {
            @Override
            public void onAudioTrackListInitialized() {
                mPresenter.audioTrackListInitialized();
            }

            @Override
            public void onAudioWasChanged(int audioTrackPosition) {
                mPresenter.audioChanged(audioTrackPosition);
            }

            @Override
            public void onAudioPrepared() {
                mPresenter.audioPrepared();
            }

            @Override
            public void onAudioPlaying() {
                mPresenter.audioPlaying();
            }

            @Override
            public void onAudioPaused() {
                mPresenter.audioPaused();
            }

            @Override
            public void onAudioStopped() {
                mPresenter.audioStopped();
            }

            @Override
            public void onAudioConcluded() {
                mPresenter.audioConcluded();
            }

            @Override
            public void onAudioError() {
                mPresenter.audioError();
            }
        });
    }

    @Override
    public void unbindFromPlayback() {
        mPlaybackFragment.unregisterAudioListener(MY_ID);
    }

    @Override
    public void startPlayback() {
        // First start creates the fragment and learns of the connection through the connection
        // callbacks.
        if (mPlaybackFragment == null) {
            mPlaybackFragment = PlaybackFragment.newInstance(new PlaybackContract.PlaybackConnection() {
                @Override
                public void onPlaybackConnected() {
                    mPresenter.playbackConnected();
                }

                @Override
                public void onPlaybackDisconnected() {
                    mPresenter.playbackDisconnected();
                }
            });

            // Add playback fragment.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.fragment_audio_description_playback_fragment, mPlaybackFragment, PLAYBACK_FRAGMENT_TAG);
            // commit() only schedules the transaction, so the child fragment is attached later,
            // not on return.
            ft.commit();
        } else {
            // Add playback fragment again (because it was stopped before).
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_audio_description_playback_fragment, mPlaybackFragment, PLAYBACK_FRAGMENT_TAG);
            ft.commit();

            // On a restart the presenter is told of the connection right away rather than waiting
            // on a callback.
            mPresenter.playbackConnected();
        }
    }

    @Override
    public void stopPlayback() {
        // The instance stays in mPlaybackFragment after removal, so the next startPlayback takes
        // the replace branch and reuses it.
        if (mPlaybackFragment != null) {
            // Remove playback fragment.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(mPlaybackFragment);
            ft.commit();
        }
    }

    @Override
    public void setStartAudioAutomatically(boolean start) {
        mPlaybackFragment.setStartAudioAutomatically(start);
    }

    @Override
    public int getCurrentAudioPosition() {
        return mPlaybackFragment.getCurrentAudioTrackPosition();
    }

    @Override
    public void setAudio(int audioTrackPosition) {
        mPlaybackFragment.setAudioTrack(audioTrackPosition);
    }

    @Override
    public void playAudio() {
        mPlaybackFragment.playAudio();
    }

    @Override
    public void pauseAudio() {
        mPlaybackFragment.pauseAudio();
    }

    @Override
    public void stopAudio() {
        mPlaybackFragment.stopAudio();
    }

    @Override
    public boolean isAudioPlaying() {
        return mPlaybackFragment.isAudioPlaying();
    }

    @Override
    public int getAudioDuration() {
        return mPlaybackFragment.getAudioDuration();
    }

    @Override
    public int getAudioCurrentTime() {
        return mPlaybackFragment.getAudioCurrentTime();
    }

    @Override
    public void seekAudioTo(int position) {
        mPlaybackFragment.setAudioCurrentTime(position);
    }

    @Override
    public void shareImage(File file) {
        // The authority must match a FileProvider declared for the app; the resulting content URI
        // plus the read grant below let the receiving app open the file.
        Uri path = FileProvider.getUriForFile(getContext(), "com.zalnobex.museudodouro.provider", file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, mResourcesContext.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_STREAM, path);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A chooser with an empty title lets the user pick the app that receives the image.
        startActivity(Intent.createChooser(intent, ""));
    }

    @Override
    public void showQuizQuestionFragment(int itemId) {
        // Created and shown only once; if it exists already, its existing dialog is shown again
        // instead of adding a second fragment under the same tag.
        if (mQuizQuestionFragment == null) {
            mQuizQuestionFragment = QuizQuestionFragment.newInstance(itemId);
            mQuizQuestionFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_QuizQuestion);
            mQuizQuestionFragment.setOnQuizQuestionListener(mOnQuizQuestionListener);
            mQuizQuestionFragment.show(getChildFragmentManager(), QUIZ_QUESTION_FRAGMENT_TAG);
        } else if (mQuizQuestionFragment.getDialog() != null) {
            mQuizQuestionFragment.getDialog().show();
        }
    }

    @Override
    public void destroyQuizQuestionFragment() {
        // Close fragment if it is being shown.
        if (mQuizQuestionFragment != null && mQuizQuestionFragment.getDialog() != null && mQuizQuestionFragment.getDialog().isShowing()) {
            mQuizQuestionFragment.getDialog().dismiss();
        }

        mQuizQuestionFragment = null;
    }

    @Override
    public boolean wasQuizQuestionFragmentVisible() {
        // Reports whether the quiz fragment exists, not whether its dialog is on screen at this
        // moment.
        return mQuizQuestionFragment != null;
    }

    @Override
    public void showAudioErrorMessage() {
        // Cancelling the previous toast makes a quick series of messages replace each other
        // instead of queueing.
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(getContext(), mResourcesContext.getString(R.string.audio_error_message), Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void showFavoriteAddedMessage() {
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(getContext(), mResourcesContext.getString(R.string.favorite_added_to_favorite_list_message), Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void showFavoriteRemovedMessage() {
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(getContext(), mResourcesContext.getString(R.string.favorite_removed_from_favorite_list_message), Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void showShareImageErrorMessage() {
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(getContext(), mResourcesContext.getString(R.string.share_image_error_message), Toast.LENGTH_SHORT);
        mToast.show();
    }

    /* AudioDescriptionContract.View - Inform listener */

    @Override
    public void informItemChanged(int itemId, int itemPosition) {
        // Silently skipped when no host listener is set or destroyViews has cleared it.
        if (mOnAudioDescriptionListener != null) {
            mOnAudioDescriptionListener.onItemChanged(itemId, itemPosition);
        }
    }

    @Override
    public void informAudioDescriptionClosed() {
        if (mOnAudioDescriptionListener != null) {
            mOnAudioDescriptionListener.onClosed();
        }

        // The host is notified first, then the dialog is dismissed.
        dismiss();
    }

    /* Listeners */

    public void setOnAudioDescriptionListener(@NonNull AudioDescriptionContract.OnAudioDescriptionListener onAudioDescriptionListener) {
        // The host sets this after creating the fragment; it stays until destroyViews clears it.
        mOnAudioDescriptionListener = onAudioDescriptionListener;
    }
}
