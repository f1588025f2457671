/*
 * Robolectric tests of the main screen on a downloaded "gav" version whose tour has 10 items in
 * two sections of five. They cover the drawer, social links, the leave prompt, keypad lookup, the
 * item list, favourites and the quiz. The start helper fixes media length, downloads, resets the
 * app singletons and opens MainActivity, so each test begins from stored content. Persistence is
 * checked by resetting the singletons again and reopening. Dialogs are read through
 * ShadowDialog.getLatestDialog, so every helper idles the looper first, letting the dialog
 * actually appear.
 */
package com.zalnobex.museudodouro.ui;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.Screens;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Question;
import com.zalnobex.museudodouro.domain.model.Session;
import com.zalnobex.museudodouro.ui.main.MainActivity;
import com.zalnobex.museudodouro.ui.menu_item.MenuItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs 5-8, 11 and 12: the main screen, item search, favourites and the quiz, on stand-in content. */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    /**
     * Application context, used to resolve the strings the screens should display.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mainScreenLoadsTheTourStartsASessionOpensTheMenuAndLinksAndAsksBeforeLeaving() throws Exception {
        MainActivity main = start();
        Museum museum = BaseApplication.getMuseum(main);
        Session session = museum.getCurrentSession();
        // The downloaded tour holds 10 items, and opening the main screen has already created a
        // current session.
        assertEquals(10, museum.getTourItems().size());
        assertNotNull(session);

        // The toolbar button opens the menu and, while it is open, closes it; Back closes it too.
        DrawerLayout drawer = main.findViewById(R.id.activity_main_drawer_layout);
        // Three home-button presses toggle the drawer open, closed, then open, so the following
        // Back press has an open drawer to close.
        for (boolean open : new boolean[]{true, false, true}) {
            main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            // Without drawing frames the drawer animation never advances and isDrawerOpen would
            // not change.
            settle(main);
            assertEquals(open, drawer.isDrawerOpen(GravityCompat.START));
        }
        main.onBackPressed();
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Closing the drawer with Back must not also raise the leave prompt.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        assertEquals(View.VISIBLE, main.findViewById(R.id.view_main_menu_footer_layout).getVisibility());
        int[] buttons = {R.id.view_main_menu_facebook_btn, R.id.view_main_menu_instagram_btn,
                R.id.view_main_menu_twitter_btn};
        String[] links = {"facebook", "instagram", "twitter"};
        // Each footer button must start a chooser wrapping an ACTION_VIEW intent whose link ends
        // in the matching network name.
        for (int i = 0; i < buttons.length; i++) {
            View button = main.findViewById(buttons[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            // getNextStartedActivity removes the intent from the queue, so each click is checked
            // right after it happens.
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("https://www.example.org/" + links[i], link.getDataString());
        }

        // Back with the menu closed asks first: No stays, Yes leaves.
        main.onBackPressed();
        AlertDialog leave = latestAlert();
        assertEquals(context.getString(R.string.leave_application_message), text(leave, android.R.id.message));
        // The negative button dismisses the prompt and keeps the activity alive; the positive one
        // below finishes it.
        leave.getButton(BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        assertFalse(leave.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        latestAlert().getButton(BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertTrue(main.isFinishing());

        // The session was stored: a restarted app reads it back with its user.
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        main = open();
        // The session is matched by id among the reloaded user's sessions, which proves it was
        // written before the reset.
        assertTrue(BaseApplication.getMuseum(main).getUser().getSessions().stream()
                .anyMatch(stored -> stored.getId() == session.getId()));
    }

    @Test
    public void theKeypadOpensTheItemOfANumberAndNamesTheRangeForAnUnknownOne() throws Exception {
        MainActivity main = start();
        // Keying in 10, the last valid number, opens the description dialog for that item.
        Dialog description = openByNumber(main, 10);
        assertTrue(description.isShowing());
        assertEquals("10", text(description, R.id.view_audio_description_app_bar_layout_position));
        assertEquals(BaseApplication.getMuseum(main).getTourItem(10).getTitle(),
                text(description, R.id.view_audio_description_app_bar_layout_title));
        close(description);

        // 42 is outside the tour, so an alert names the valid range 1 to 10 instead of opening a
        // description.
        AlertDialog notFound = (AlertDialog) openByNumber(main, 42);
        assertEquals(context.getString(R.string.item_not_found_message, 1, 10), text(notFound, android.R.id.message));
        notFound.getButton(BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        assertFalse(notFound.isShowing());
    }

    @Test
    public void theListShowsEveryItemBySectionWithColourAndCoverAndATapOpensIt() throws Exception {
        MainActivity main = start();
        RecyclerView list = main.findViewById(R.id.view_list_items_recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        String[] sections = {"The valley", "The trades"};
        int[] colours = {Color.parseColor("#8E242A"), Color.parseColor("#1F4E79")};
        // Rows 0 to 4 belong to the first section and 5 to 9 to the second. Only rows 0 and 5 show
        // the header, but every row carries its section's title and colour. For example, i = 7
        // expects a GONE header titled "The trades", blue, numbered "8".
        for (int i = 0; i < 10; i++) {
            // Scrolling first makes the row bound; findViewHolderForAdapterPosition returns null
            // for positions that have no bound holder.
            list.scrollToPosition(i);
            Screens.idle(50);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView header = row.findViewById(R.id.view_list_item_header_title);
            assertEquals(String.valueOf(i + 1), text(row, R.id.view_list_item_position));
            assertEquals(i % 5 == 0 ? View.VISIBLE : View.GONE, header.getVisibility());
            assertEquals(sections[i / 5], header.getText().toString());
            assertEquals(colours[i / 5], header.getCurrentTextColor());
            assertEquals(colours[i / 5], ((ColorDrawable) row.findViewById(R.id.view_list_item_top_view).getBackground()).getColor());
            ImageView cover = row.findViewById(R.id.view_list_item_image);
            // Covers load asynchronously, so the looper is polled until a bitmap replaces the
            // placeholder.
            Screens.idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable);
        }

        // Adapter position 7 is item 8, so the opened description must show "8".
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        Screens.idle(300);
        assertEquals("8", text(ShadowDialog.getLatestDialog(), R.id.view_audio_description_app_bar_layout_position));
    }

    @Test
    public void theHeartMarksAndUnmarksAndTheFavouritesScreenListsOpensAndRemoves() throws Exception {
        MainActivity main = start();
        Museum museum = BaseApplication.getMuseum(main);
        Dialog description = openByNumber(main, 2);
        View heart = description.findViewById(R.id.view_audio_description_app_bar_layout_favorite_btn);
        int[] icons = {R.drawable.ic_favorite_red_36dp, R.drawable.ic_favorite_border_red_36dp};
        int[] toasts = {R.string.favorite_added_to_favorite_list_message, R.string.favorite_removed_from_favorite_list_message};
        // Three taps mark, unmark and mark again. Even i expects the filled icon, the added toast
        // and isFavorite true, so item 2 ends as a favourite.
        for (int i = 0; i < 3; i++) {
            heart.performClick();
            Screens.idle(100);
            assertEquals(icons[i % 2], shadowOf(((ImageView) heart).getDrawable()).getCreatedFromResId());
            assertEquals(context.getString(toasts[i % 2]), ShadowToast.getTextOfLatestToast());
            assertEquals(i % 2 == 0, museum.getTourItem(2).isFavorite());
        }
        close(description);
        description = openByNumber(main, 7);
        // One tap marks item 7, giving two favourites to check after the restart.
        description.findViewById(R.id.view_audio_description_app_bar_layout_favorite_btn).performClick();
        close(description);

        // Saved: a restarted app reads both back from its database.
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        main = open();
        museum = BaseApplication.getMuseum(main);
        // Both favourites survive the reset, listed in id order 2, 7.
        assertEquals(Arrays.asList(2, 7), ids(museum.getFavoriteItems()));

        RecyclerView list = favourites(main);
        assertEquals(Arrays.asList("2", "7"), rows(list));
        // Child 1 is the row of item 7; tapping its image opens that item's description.
        list.getChildAt(1).findViewById(R.id.view_list_favorite_image_layout).performClick();
        Screens.idle(300);
        Dialog opened = ShadowDialog.getLatestDialog();
        assertEquals("7", text(opened, R.id.view_audio_description_app_bar_layout_position));
        close(opened);

        // Removing row 0 drops item 2 from the screen, shows the removal toast and updates the
        // museum's favourites.
        list.getChildAt(0).findViewById(R.id.view_list_favorite_remove_favorite_btn).performClick();
        Screens.idle(300);
        assertEquals(Arrays.asList("7"), rows(list));
        assertEquals(context.getString(R.string.favorite_removed_from_favorite_list_message), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(7), ids(museum.getFavoriteItems()));
    }

    @Test
    public void afterARemovalTheFavouritesListFollowsTheItemsReachedInsideADescription() throws Exception {
        MainActivity main = start();
        Museum museum = BaseApplication.getMuseum(main);
        // Favourites are set directly on the model, so the list opens with rows 1, 2 and 6;
        // removing row 0 leaves 2 and 6.
        for (int id : new int[]{1, 2, 6}) {
            museum.addFavorite(id);
        }
        RecyclerView list = favourites(main);
        list.getChildAt(0).findViewById(R.id.view_list_favorite_remove_favorite_btn).performClick();
        Screens.idle(300);
        assertEquals(Arrays.asList("2", "6"), rows(list));

        // The rows after the removed one were renumbered, so moving from 2 on to 6, unmarking 6 and
        // closing drops the row of 6.
        list.getChildAt(0).findViewById(R.id.view_list_favorite_image_layout).performClick();
        Screens.idle(300);
        Dialog description = ShadowDialog.getLatestDialog();
        // From item 2 the next button reaches 6, the following favourite, as the assertion below
        // requires.
        description.findViewById(R.id.view_audio_description_control_panel_next_btn).performClick();
        Screens.idle(300);
        assertEquals("6", text(description, R.id.view_audio_description_app_bar_layout_position));
        description.findViewById(R.id.view_audio_description_app_bar_layout_favorite_btn).performClick();
        close(description);
        // Unmarking 6 inside the description and closing it must refresh the list to the row of 2
        // alone.
        assertEquals(Arrays.asList("2"), rows(list));
        assertEquals(Arrays.asList(2), ids(museum.getFavoriteItems()));
    }

    @Test
    public void theQuizButtonOpensTheQuestionWhoseAnswerIsMarkedSavedAndListedInTheResults() throws Exception {
        MainActivity main = start();
        Museum museum = BaseApplication.getMuseum(main);
        Dialog description = openByNumber(main, 1);
        ImageView quiz = description.findViewById(R.id.view_audio_description_control_panel_quiz_question_btn);
        // The quiz button animation starts only when the audio ends; start() makes each media last
        // 2000 ms, so idling 2500 ms passes that end.
        assertFalse(((AnimationDrawable) quiz.getDrawable()).isRunning());
        Screens.idle(2500);
        assertTrue("the quiz button calls once the audio has ended", ((AnimationDrawable) quiz.getDrawable()).isRunning());

        quiz.performClick();
        Screens.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Question question = museum.getTourItem(1).getQuestions().get(0);
        assertEquals(question.getQuestion(), text(dialog, R.id.view_quiz_question_question));
        RecyclerView options = dialog.findViewById(R.id.view_quiz_question_answer_options_recycler_view);
        // Picks option 1, which the checks below show to be a wrong answer.
        options.getChildAt(1).findViewById(R.id.view_answer_option_answer).performClick();
        Screens.idle(300);
        int[] backgrounds = {R.drawable.answer_option_view_correct_answer_btn,
                R.drawable.answer_option_view_wrong_answer_btn, R.drawable.answer_option_view_btn};
        int[] marks = {R.drawable.ic_confirm_48dp, R.drawable.ic_cancel_48dp};
        // After the answer, option 0 shows the correct background with a confirm mark and option 1
        // the wrong background with a cancel mark. Option 2 keeps the plain background with no
        // mark, and all three are disabled.
        for (int i = 0; i < 3; i++) {
            View option = options.getChildAt(i).findViewById(R.id.view_answer_option_answer);
            ImageView mark = options.getChildAt(i).findViewById(R.id.view_answer_option_icon);
            assertEquals(backgrounds[i], shadowOf(option.getBackground()).getCreatedFromResId());
            assertFalse(option.isEnabled());
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, mark.getVisibility());
            if (i < 2) {
                assertEquals(marks[i], shadowOf(mark.getDrawable()).getCreatedFromResId());
            }
        }
        assertEquals(question.getAnswers().get(1).getId(), question.getSelectedAnswerId());
        // A row scrolled out and rebound to an unanswered option looks like one.
        TextView unanswered = options.getChildAt(2).findViewById(R.id.view_answer_option_answer);
        TextView recycled = options.getChildAt(0).findViewById(R.id.view_answer_option_answer);
        // Rebinding the holder of row 0 to position 2 simulates recycling; its text colour and
        // typeface must then match the unanswered row, so binding has to reset the answered
        // styling.
        options.getAdapter().bindViewHolder(options.getChildViewHolder(options.getChildAt(0)), 2);
        assertEquals(unanswered.getCurrentTextColor(), recycled.getCurrentTextColor());
        assertEquals(unanswered.getTypeface(), recycled.getTypeface());
        // The wrong answer leaves the correct count at 0.
        assertEquals(0, museum.getCorrectQuizQuestions());
        dialog.findViewById(R.id.view_quiz_question_close_btn).performClick();
        Screens.idle(300);
        // After the quiz closes, the quiz button shows the answered-wrong drawable.
        assertEquals(R.drawable.audio_description_view_question_answered_wrong_btn,
                shadowOf(quiz.getDrawable()).getCreatedFromResId());
        close(description);

        main.findViewById(R.id.view_main_menu_quiz_results_btn).performClick();
        MenuItemActivity results = Screens.follow(main, MenuItemActivity.class);
        // The results screen shows 0 correct answers and a message built with the total of 10.
        assertEquals("0", text(results.getWindow().getDecorView(), R.id.view_quiz_results_correct_answers));
        assertEquals(context.getString(R.string.quiz_results_view_info_message, 10),
                text(results.getWindow().getDecorView(), R.id.view_quiz_results_message));
        ViewGroup rows = results.findViewById(R.id.view_custom_list_vertical_content_layout);
        assertEquals(10, rows.getChildCount());
        // Row 0 lists the question with the chosen wrong answer and the correct answer at index 0;
        // row 1, never answered, hides its question.
        View answered = rows.getChildAt(0);
        assertEquals(question.getQuestion(), text(answered, R.id.view_question_result_question));
        assertEquals(question.getAnswers().get(1).getAnswer(), text(answered, R.id.view_question_result_wrong_answer));
        assertEquals(question.getAnswers().get(0).getAnswer(), text(answered, R.id.view_question_result_correct_answer));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.view_question_result_question).getVisibility());
    }

    @Test
    public void theCountIsNotDoubledWhenTheTourLoadsAgainAndTheTenthRightAnswerWins() throws Exception {
        MainActivity main = start();
        Museum museum = BaseApplication.getMuseum(main);
        // Nine right answers, saved and counted as the quiz does.
        for (int id = 1; id <= 9; id++) {
            Question question = museum.getTourItem(id).getQuestions().get(0);
            Answer right = question.getAnswers().stream().filter(Answer::isCorrect).findFirst().get();
            museum.quizQuestionAnswered(id, question.getId(), right.getId());
            museum.setCorrectQuizQuestions(id);
        }
        Screens.idle(300);

        // Left and opened again in the same process: the tour loads again and counts afresh.
        main.onBackPressed();
        latestAlert().getButton(BUTTON_POSITIVE).performClick();
        main = open();
        assertEquals(9, museum.getCorrectQuizQuestions());

        Dialog description = openByNumber(main, 10);
        description.findViewById(R.id.view_audio_description_control_panel_quiz_question_btn).performClick();
        Screens.idle(300);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.view_quiz_question_answer_options_recycler_view);
        // Option 1 must be the right answer for item 10, since the count has to reach 10 here.
        options.getChildAt(1).findViewById(R.id.view_answer_option_answer).performClick();
        Screens.idle(300);
        assertEquals(10, museum.getCorrectQuizQuestions());
        // The tenth right answer shows the winner alert built with the number 10.
        assertEquals(context.getString(R.string.quiz_results_view_winner_message, 10),
                text(latestAlert(), android.R.id.message));
    }

    /** A gav version downloaded from the stand-in, then the app started afresh on it. */
    private MainActivity start() throws Exception {
        // Every media source reports a 2000 ms duration, which the quiz-button timing depends on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Downloads version 2 under "gav" before the reset, so the opened screen reads it from
        // storage.
        Screens.download(2, "gav");
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        return open();
    }

    /**
     * Returns only after the first list card is inflated, so callers see a loaded tour.
     */
    private static MainActivity open() throws Exception {
        MainActivity main = Screens.launch(MainActivity.class);
        Screens.idleUntil(() -> main.findViewById(R.id.view_list_item_car_view) != null);
        return main;
    }

    /** Draws the screen frame after frame, as a device does; the drawer moves only while drawn. */
    private static void settle(Activity activity) throws InterruptedException {
        // A 1x1 bitmap is enough to drive drawing; 30 frames of 20 ms give the drawer roughly 600
        // ms to finish moving.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            activity.getWindow().getDecorView().draw(canvas);
            Screens.idle(20);
        }
    }

    /**
     * The result is whatever dialog appeared last, either a description or the not-found alert,
     * depending on the number.
     */
    private static Dialog openByNumber(MainActivity main, int number) throws InterruptedException {
        Screens.keyIn(main, number);
        Screens.idle(300);
        return ShadowDialog.getLatestDialog();
    }

    private static void close(Dialog description) throws InterruptedException {
        // Asserts the dialog is dismissed, so a test fails at the close that did not work.
        description.findViewById(R.id.view_audio_description_app_bar_layout_close_btn).performClick();
        Screens.idle(300);
        assertFalse(description.isShowing());
    }

    private static RecyclerView favourites(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.view_main_menu_favorites_btn).performClick();
        // Follows the activity started by the favourites button and returns its list after it
        // settles.
        MenuItemActivity screen = Screens.follow(main, MenuItemActivity.class);
        Screens.idle(300);
        return screen.findViewById(R.id.view_list_favorites_recycler_view);
    }

    private static AlertDialog latestAlert() throws InterruptedException {
        // Idles first so a dialog triggered just before is shown before it is read and cast.
        Screens.idle(100);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        // Only attached children are read, which covers these short lists; the position text of
        // each row gives the item number.
        for (int i = 0; i < list.getChildCount(); i++) {
            numbers.add(text(list.getChildAt(i), R.id.view_list_favorite_position));
        }
        return numbers;
    }

    private static List<Integer> ids(List<Item> items) {
        return items.stream().map(Item::getId).collect(Collectors.toList());
    }

    /**
     * Reads from the dialog's decor view, so the id may be anywhere in its layout.
     */
    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The view found must be a TextView, otherwise the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
