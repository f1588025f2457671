/*
 * UI tests of the description dialogs opened from MainActivity's keypad page:
 * AudioDescriptionFragment for the gav and adv versions, and SignLanguageDescriptionFragment for
 * slv. Each test starts with open. It makes ShadowMediaPlayer give every source 5000 ms and record
 * it in played, downloads the version through Screens, resets the app singletons, launches
 * MainActivity, then types the item number. The checks read the dialog's views: seek bar progress
 * in milliseconds, the time texts, the play button's tag (a drawable id), the slideshow's focused
 * image and content descriptions. seek calls the seek bar's listener in the order a drag would.
 */
package com.zalnobex.museudodouro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.Screens;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.ui.audio_description.AudioDescriptionFragment;
import com.zalnobex.museudodouro.ui.audio_description.SlideshowView;
import com.zalnobex.museudodouro.ui.custom_views.TextualDescriptionView;
import com.zalnobex.museudodouro.ui.main.MainActivity;
import com.zalnobex.museudodouro.ui.sign_language_description.SignLanguageDescriptionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 9 and 10: an item opened from the keypad page plays its audio description (gav, adv) or
 * its sign-language video (slv). The shadow player gives every medium 5 s; the stand-in's slides
 * enter at 0 s and 2 s.
 */
@RunWith(AppTestRunner.class)
public class DescriptionTest {

    /**
     * Every source the shadow player prepared, in order; used to check which file the screen
     * played.
     */
    private final List<DataSource> played = new ArrayList<>();
    /**
     * Set by open and replaced on every launch; openItem types into this activity.
     */
    private MainActivity main;
    private Museum museum;

    @Test
    public void audioPlaysWithSlideshowPauseSeekTextShareEndAndNext() throws Exception {
        // Item 1 of language 2's gav version; d is the dialog window's root view.
        View d = open(2, "gav", 1, AudioDescriptionFragment.class);
        SeekBar bar = d.findViewById(R.id.view_audio_description_control_panel_seek_bar);
        TextView time = d.findViewById(R.id.view_audio_description_control_panel_current_time);
        ImageButton play = d.findViewById(R.id.view_audio_description_control_panel_play_pause_btn);
        // The item's general-version audio path was handed to the player.
        assertTrue(played.contains(DataSource.toDataSource(museum.getTourItem(1).getGeneralVersionAudio())));
        // At the start the slideshow shows image 0, which enters at 0 ms.
        assertEquals(0, first(d, SlideshowView.class).getFocusedImagePosition());
        // 2000 ms is when the second slide enters. The 5000 ms medium shows "00:05", so the bar
        // counts milliseconds.
        Screens.idleUntil(() -> bar.getProgress() >= 2000);
        assertEquals("00:05", text(d, R.id.view_audio_description_control_panel_duration));
        // Times show minutes and seconds, so a progress between 2000 and 2999 reads "00:02".
        assertEquals("00:02", time.getText().toString());
        assertEquals(1, first(d, SlideshowView.class).getFocusedImagePosition());

        // A click while playing pauses: the tag becomes the play drawable and progress holds still
        // for a second.
        play.performClick();
        int pausedAt = bar.getProgress();
        Screens.idle(1000);
        assertEquals(R.drawable.audio_description_view_play_btn, play.getTag());
        assertEquals(pausedAt, bar.getProgress());
        play.performClick();
        Screens.idle(700);
        assertEquals(R.drawable.audio_description_view_pause_btn, play.getTag());
        // A second click resumes; 700 ms later progress has moved past the point where it paused.
        assertTrue(bar.getProgress() > pausedAt);

        // Seeking to 500 ms shows "00:00". Progress then stays below 1500, so playback went on
        // from the new point with the pause icon still showing.
        seek(bar, 500);
        assertEquals("00:00", time.getText().toString());
        Screens.idle(350);
        assertTrue(bar.getProgress() >= 500 && bar.getProgress() < 1500);
        assertEquals(R.drawable.audio_description_view_pause_btn, play.getTag());

        // The change-description button turns the vertical pager to page 1, the text page.
        d.findViewById(R.id.view_audio_description_control_panel_change_description_btn).performClick();
        Screens.idle(500);
        assertEquals(1, ((ViewPager) d.findViewById(R.id.view_audio_description_vertical_view_pager)).getCurrentItem());
        assertEquals(museum.getTourItem(1).getGeneralVersionDescription(), description(d));

        d.findViewById(R.id.view_audio_description_app_bar_layout_share_btn).performClick();
        // Share starts a chooser whose wrapped intent carries, in EXTRA_STREAM, an image Uri from
        // the app's content provider.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.zalnobex.museudodouro.provider", image.getScheme() + "://" + image.getAuthority());
        // By now the button shows play, so playback is paused.
        assertEquals(R.drawable.audio_description_view_play_btn, play.getTag());

        // To the end: the quiz button comes alive and the item counts as concluded.
        play.performClick();
        ImageButton quiz = d.findViewById(R.id.view_audio_description_control_panel_quiz_question_btn);
        // The quiz button's animation starts when the 5000 ms audio ends.
        Screens.idleUntil(() -> ((AnimationDrawable) quiz.getDrawable()).isRunning());
        assertEquals(R.drawable.audio_description_view_play_btn, play.getTag());
        assertTrue(quiz.isEnabled());
        assertTrue(museum.getCurrentViewedItem().wasCompleted());
        // The whole 5000 ms counts as time displayed.
        assertEquals(5000, museum.getCurrentViewedItem().getTimeDisplayed());
        assertTrue(museum.getTourItem(1).wasMediaDescriptionConcluded());

        d.findViewById(R.id.view_audio_description_control_panel_next_btn).performClick();
        // Next opens the following item, which starts playing on its own once loaded.
        Screens.idleUntil(() -> Integer.valueOf(R.drawable.audio_description_view_pause_btn).equals(play.getTag()));
        assertEquals("Terrace wall stone", text(d, R.id.view_audio_description_app_bar_layout_title));
        assertTrue(d.findViewById(R.id.view_audio_description_control_panel_previous_btn).isEnabled());
        d.findViewById(R.id.view_audio_description_control_panel_previous_btn).performClick();
        assertEquals("Map of the valley", text(d, R.id.view_audio_description_app_bar_layout_title));
        // Back on the first item, Previous is disabled.
        assertFalse(d.findViewById(R.id.view_audio_description_control_panel_previous_btn).isEnabled());
    }

    @Test
    public void theAudioDescriptionStaysOpenWhenTheScreenTurns() throws Exception {
        // recreate rebuilds the activity, as a screen rotation does.
        open(2, "gav", 1, AudioDescriptionFragment.class);
        AudioDescriptionFragment description = find(main.getSupportFragmentManager(), AudioDescriptionFragment.class);
        main.recreate();
        Screens.idle(300);
        // The same fragment instance is now attached to the new activity, and its dialog is still
        // showing.
        assertNotSame(main, description.getActivity());
        assertTrue(description.getDialog().isShowing());
    }

    @Test
    public void withAScreenReaderTheAudioWaitsForPlay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Touch exploration is on before the dialog opens, so the screen sees a screen reader from
        // the start.
        shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setTouchExplorationEnabled(true);
        View d = open(2, "adv", 1, AudioDescriptionFragment.class);
        ImageButton play = d.findViewById(R.id.view_audio_description_control_panel_play_pause_btn);
        // Once play is enabled and another second has passed, the audio still has not started: no
        // pause icon and progress still at 0.
        Screens.idleUntil(play::isEnabled);
        Screens.idle(1000);
        assertNotEquals(R.drawable.audio_description_view_pause_btn, play.getTag());
        assertEquals(0, ((SeekBar) d.findViewById(R.id.view_audio_description_control_panel_seek_bar)).getProgress());
        // The adv version's text page shows the audio-description version's description.
        assertEquals(museum.getTourItem(1).getAudioDescriptionVersionDescription(), description(d));

        play.performClick();
        Screens.idle(700);
        assertEquals(R.drawable.audio_description_view_pause_btn, play.getTag());
    }

    @Test
    public void slideshowFollowsEntryTimesAndPreviousNextStopAtTheEnds() throws Exception {
        // Item 10 is the last: Next is disabled, and clicking it leaves the position at "10".
        View d = open(2, "gav", 10, AudioDescriptionFragment.class);
        Screens.idleUntil(d.findViewById(R.id.view_audio_description_control_panel_play_pause_btn)::isEnabled);
        assertFalse(d.findViewById(R.id.view_audio_description_control_panel_next_btn).isEnabled());
        d.findViewById(R.id.view_audio_description_control_panel_next_btn).performClick();
        assertEquals("10", text(d, R.id.view_audio_description_app_bar_layout_position));
        // Closes the dialog so that item 1 can be opened on the same activity without downloading
        // again.
        d.findViewById(R.id.view_audio_description_app_bar_layout_close_btn).performClick();
        Screens.idle(100);

        View first = openItem(1, AudioDescriptionFragment.class);
        ImageButton play = first.findViewById(R.id.view_audio_description_control_panel_play_pause_btn);
        Screens.idleUntil(() -> Integer.valueOf(R.drawable.audio_description_view_pause_btn).equals(play.getTag()));
        // On item 1, Previous is disabled, and clicking it leaves the position at "1".
        assertFalse(first.findViewById(R.id.view_audio_description_control_panel_previous_btn).isEnabled());
        first.findViewById(R.id.view_audio_description_control_panel_previous_btn).performClick();
        assertEquals("1", text(first, R.id.view_audio_description_app_bar_layout_position));

        // Paused, the slideshow shows the image whose entry time the seek last passed.
        play.performClick();
        SeekBar bar = first.findViewById(R.id.view_audio_description_control_panel_seek_bar);
        SlideshowView slideshow = first(first, SlideshowView.class);
        // Pairs of seek time and expected slide: 1999 gives 0, 2000 gives 1, 4999 gives 1, and
        // going back to 500 gives 0 again, so the slideshow also follows backward seeks.
        int[][] expected = {{1999, 0}, {2000, 1}, {4999, 1}, {500, 0}};
        for (int[] e : expected) {
            seek(bar, e[0]);
            assertEquals("at " + e[0] + " ms", e[1], slideshow.getFocusedImagePosition());
        }
    }

    @Test
    public void signLanguageVideoPlaysPausesSeeksAndShowsText() throws Exception {
        // Language 21's slv version, item 1, opens the sign-language dialog.
        View d = open(21, "slv", 1, SignLanguageDescriptionFragment.class);
        SeekBar bar = d.findViewById(R.id.view_sign_language_description_control_panel_seek_bar);
        TextView time = d.findViewById(R.id.view_sign_language_description_control_panel_current_time);
        ImageButton play = d.findViewById(R.id.view_sign_language_description_control_panel_play_pause_btn);
        // The video starts on its own; once past 1000 ms the time reads "00:01" and the button
        // shows pause.
        Screens.idleUntil(() -> bar.getProgress() >= 1000);
        assertTrue(played.contains(DataSource.toDataSource(museum.getTourItem(1).getSignLanguageVersionVideo())));
        assertEquals("00:05", text(d, R.id.view_sign_language_description_control_panel_duration));
        assertEquals("00:01", time.getText().toString());
        assertEquals(R.drawable.sign_language_description_view_pause_btn, play.getTag());

        play.performClick();
        int pausedAt = bar.getProgress();
        Screens.idle(1000);
        assertEquals(R.drawable.sign_language_description_view_play_btn, play.getTag());
        assertEquals(pausedAt, bar.getProgress());
        play.performClick();
        Screens.idle(700);
        assertTrue(bar.getProgress() > pausedAt);

        // Seeking to 3000 ms shows "00:03", and playback then goes on from there.
        seek(bar, 3000);
        assertEquals("00:03", time.getText().toString());
        Screens.idle(350);
        assertTrue(bar.getProgress() >= 3000);
        assertEquals(R.drawable.sign_language_description_view_pause_btn, play.getTag());

        d.findViewById(R.id.view_sign_language_description_control_panel_change_description_btn).performClick();
        Screens.idle(500);
        assertEquals(1, ((ViewPager) d.findViewById(R.id.view_sign_language_description_vertical_view_pager)).getCurrentItem());
        assertEquals(museum.getTourItem(1).getSignLanguageVersionDescription(), description(d));
        // Moving to the text page leaves the video paused, with the play drawable showing.
        assertEquals(R.drawable.sign_language_description_view_play_btn, play.getTag());
    }

    @Test
    public void withAScreenReaderTheSignLanguageControlsAreLabelled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setTouchExplorationEnabled(true);
        View d = open(21, "slv", 1, SignLanguageDescriptionFragment.class);
        ImageButton play = d.findViewById(R.id.view_sign_language_description_control_panel_play_pause_btn);
        Screens.idleUntil(() -> Integer.valueOf(R.drawable.sign_language_description_view_pause_btn).equals(play.getTag()));
        // The app bar's description is built from the item prefix string, " 1. ", the title, ". "
        // and the sign-language message string.
        assertEquals(context.getString(R.string.audio_description_view_item_prefix_for_accessibility) + " 1. "
                        + text(d, R.id.view_sign_language_description_app_bar_layout_title) + ". "
                        + context.getString(R.string.sign_language_description_view_item_message_for_accessibility),
                d.findViewById(R.id.view_sign_language_description_app_bar_layout).getContentDescription());
        assertEquals(context.getString(R.string.audio_description_view_add_to_favorites_btn_for_accessibility),
                d.findViewById(R.id.view_sign_language_description_app_bar_layout_favorite_btn).getContentDescription());
        assertEquals(context.getString(R.string.audio_description_view_next_btn_for_accessibility),
                d.findViewById(R.id.view_sign_language_description_control_panel_next_btn).getContentDescription());
        assertEquals(context.getString(R.string.audio_description_view_pause_btn_for_accessibility), play.getContentDescription());

        play.performClick();
        Screens.idle(300);
        // After a pause, the button's label switches to the play label.
        assertEquals(context.getString(R.string.audio_description_view_play_btn_for_accessibility), play.getContentDescription());
    }

    /** Downloads the version, restarts the app and opens the item as a visitor does. */
    private View open(int languageId, String versionCode, int number,
                      Class<? extends DialogFragment> screen) throws Exception {
        // Every source the shadow player prepares lasts 5000 ms, has no preparation delay and is
        // added to played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(5000, 0);
        });
        Screens.download(languageId, versionCode);
        // Clears the singletons so the launched app reads the downloaded version from disk, as on
        // a fresh start.
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        main = Screens.launch(MainActivity.class);
        museum = BaseApplication.getMuseum(main);
        return openItem(number, screen);
    }

    /** Types the number on the keypad page, confirms and returns the description dialog's view. */
    private View openItem(int number, Class<? extends DialogFragment> screen) throws Exception {
        // Waits until the keypad page shows its confirm button before typing.
        Screens.idleUntil(() -> main.findViewById(R.id.view_keypad_confirm_btn) != null);
        Screens.keyIn(main, number);
        DialogFragment[] shown = new DialogFragment[1];
        // Searches the fragment tree until the requested dialog fragment is found with its dialog
        // showing; shown passes it out of the lambda.
        Screens.idleUntil(() -> (shown[0] = find(main.getSupportFragmentManager(), screen)) != null
                && shown[0].getDialog() != null && shown[0].getDialog().isShowing());
        Screens.idle(100);
        // The dialog's own window root, so findViewById searches the dialog and not the activity.
        return shown[0].getDialog().getWindow().getDecorView();
    }

    /** A drag of the seek bar's thumb to the given time: touch down, move, up, a moment apart. */
    private static void seek(SeekBar bar, int millis) throws InterruptedException {
        // Calls the listener directly in drag order, with 20 ms of looper time between calls:
        // start tracking, a user progress change to millis, stop tracking.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        Screens.idle(20);
        listener.onProgressChanged(bar, millis, true);
        Screens.idle(20);
        listener.onStopTrackingTouch(bar);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String description(View root) {
        // Reads the description text from the first TextualDescriptionView under root.
        return text(first(root, TextualDescriptionView.class), R.id.view_textual_description_description);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth first: if a fragment is not of the wanted type, its child fragments are
            // searched before moving on to the next one; the first match wins, and null means none
            // was found.
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Depth first: the view itself first, then each child in order; null if nothing in the
        // tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
