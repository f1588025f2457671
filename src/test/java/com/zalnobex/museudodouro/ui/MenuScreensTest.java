/*
 * Drives the app's side-menu screens end to end under Robolectric, starting each test from a
 * downloaded version. launch clears the app's singletons and starts the main screen; open then
 * uses the drawer to reach a MenuItemActivity. The helpers open, chooser and openHelp all read the
 * main field that launch sets, so launch must run first. Links are checked by the intents they
 * start, the offline case by its alert dialog, and screen-reader behaviour by switching touch
 * exploration on through the shadow AccessibilityManager.
 */
package com.zalnobex.museudodouro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.Screens;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.main.MainActivity;
import com.zalnobex.museudodouro.ui.menu_item.MenuItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13 and 14: the menu's settings and information screens, opened from the main screen. */
@RunWith(AppTestRunner.class)
public class MenuScreensTest {

    /**
     * Application context, used for system services, strings and the museum model.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by launch and replaced on each relaunch; every helper that opens the drawer reads it.
     */
    private MainActivity main;

    @Before
    public void downloadAVersion() throws Exception {
        // Runs before each test, so every launch in the tests starts from a downloaded version.
        Screens.download(2, "gav");
    }

    /** Starts the app on the downloaded version, as after a restart. */
    private void launch() throws Exception {
        // Clearing the singletons before launching makes the app rebuild its state from what it
        // stored, so a value seen after a relaunch shows it was saved.
        AppTestRunner.resetAppSingletons(getClass().getClassLoader());
        main = Screens.launch(MainActivity.class);
    }

    /** Opens the drawer from the toolbar, taps a menu button and follows to the menu screen. */
    private MenuItemActivity open(int menuButton) throws Exception {
        // The toolbar's home item opens the drawer; the pause lets it open before its button is
        // clicked.
        shadowOf(main).clickMenuItem(android.R.id.home);
        Screens.idle(300);
        main.findViewById(menuButton).performClick();
        // Screens.follow takes the activity that the click started from the main screen as a
        // MenuItemActivity; the short idle lets its content settle.
        MenuItemActivity screen = Screens.follow(main, MenuItemActivity.class);
        Screens.idle(100);
        return screen;
    }

    /**
     * Clicks a link, checks that it started a chooser whose wrapped intent has the given action,
     * and returns that wrapped intent so callers can check its data; if nothing was started,
     * getAction on the null intent throws.
     */
    private static Intent chooser(MenuItemActivity screen, int link, String action) {
        screen.findViewById(link).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    /**
     * Text a TextView shows on the screen, used to build expected URIs from what the visitor sees.
     */
    private static String text(MenuItemActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Statistics start on. Tapping the row's button, not the box, turns them off, and a relaunch
     * shows the box still off. Tapping the box itself turns them back on, and a last relaunch
     * reads the setting from the model without opening the screen.
     */
    @Test
    public void settingsTurnStatisticsOffAndOnAndTheUserKeepsIt() throws Exception {
        launch();
        MenuItemActivity settings = open(R.id.view_main_menu_settings_btn);
        CheckBox box = settings.findViewById(R.id.view_settings_statistics_check_box);
        assertTrue(box.isChecked());
        settings.findViewById(R.id.view_settings_statistics_btn).performClick();
        assertFalse(box.isChecked());
        // The idle lets the change be stored before the next launch clears the singletons.
        Screens.idle(500);

        launch();
        settings = open(R.id.view_main_menu_settings_btn);
        box = settings.findViewById(R.id.view_settings_statistics_check_box);
        assertFalse(box.isChecked());
        box.performClick();
        Screens.idle(500);

        launch();
        // Read through the museum model after a relaunch, so this shows the box's tap was stored
        // and not only drawn.
        assertTrue(BaseApplication.getMuseum(context).statisticEnabled());
    }

    /**
     * Each menu screen is opened in turn from the same main screen. The earlier screens are closed
     * by Back and by the up button before the next one is opened.
     */
    @Test
    public void informationLinksOpenABrowserOrMailChooserOrTheDialerAndOfflineTheDialog() throws Exception {
        launch();
        MenuItemActivity who = open(R.id.view_main_menu_who_are_we_btn);
        assertEquals("http://" + text(who, R.id.view_who_are_we_library_description),
                chooser(who, R.id.view_who_are_we_library_description, Intent.ACTION_VIEW).getDataString());
        // Offline, a link shows the informative dialog instead; its button closes it.
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline check;
        // otherwise the later links in this test would also take the offline path.
        NetworkInfo online = network.getActiveNetworkInfo();
        // No active network is how the app's connectivity check sees being offline.
        shadowOf(network).setActiveNetworkInfo(null);
        who.findViewById(R.id.view_who_are_we_store_description).performClick();
        Screens.idle(100);
        // Offline, the link starts no activity at all, so no chooser is queued.
        assertNull(shadowOf(who).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.network_connection_unavailable_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Clicking the dialog's negative button dismisses it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        assertFalse(dialog.isShowing());
        shadowOf(network).setActiveNetworkInfo(online);
        // Back leaves with the slide animation.
        who.onBackPressed();
        // Back finishes the screen and sets the left-to-right slide for both the enter and exit
        // transitions.
        assertTrue(who.isFinishing());
        assertEquals(R.anim.slide_in_left_to_right, shadowOf(who).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left_to_right, shadowOf(who).getPendingTransitionExitAnimationResourceId());

        MenuItemActivity contacts = open(R.id.view_main_menu_contacts_btn);
        contacts.findViewById(R.id.view_contacts_phone_number_description).performClick();
        // The phone number starts the dialer directly, not through a chooser, so the started
        // intent itself carries ACTION_DIAL and the tel: URI.
        Intent dial = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + text(contacts, R.id.view_contacts_phone_number_description), dial.getDataString());
        // The mailto URI is checked only up to the '?', since query parameters follow the address.
        assertTrue(chooser(contacts, R.id.view_contacts_email_description, Intent.ACTION_SENDTO).getDataString()
                .startsWith("mailto:" + text(contacts, R.id.view_contacts_email_description) + "?"));
        // The toolbar's up button leaves as Back does.
        shadowOf(contacts).clickMenuItem(android.R.id.home);
        assertTrue(contacts.isFinishing());
        // Only the exit animation is checked for the up button.
        assertEquals(R.anim.slide_out_left_to_right, shadowOf(contacts).getPendingTransitionExitAnimationResourceId());

        MenuItemActivity credits = open(R.id.view_main_menu_credits_btn);
        // Each of the five licence links must open a browser chooser whose address starts with the
        // prefix checked below.
        for (int licence : new int[]{R.id.view_credits_open_source_licenses_retrofit, R.id.view_credits_open_source_licenses_okhttp,
                R.id.view_credits_open_source_licenses_gson, R.id.view_credits_open_source_licenses_glide,
                R.id.view_credits_open_source_licenses_glide_transformations}) {
            assertTrue(chooser(credits, licence, Intent.ACTION_VIEW).getDataString().startsWith("https://github.com/"));
        }
        assertTrue(chooser(credits, R.id.view_credits_application_development_company_email, Intent.ACTION_SENDTO).getDataString()
                .startsWith("mailto:" + text(credits, R.id.view_credits_application_development_company_email) + "?"));
    }

    @Test
    public void accessibilityScreenSpeaksItsTextWithAScreenReader() throws Exception {
        launch();
        MenuItemActivity screen = open(R.id.view_main_menu_accessibility_btn);
        TextView description = screen.findViewById(R.id.view_accessibility_description);
        assertEquals(context.getString(R.string.accessibility_view_description), description.getText().toString());
        // With touch exploration off, no separate spoken text is set.
        assertNull(description.getContentDescription());

        AccessibilityManager accessibility = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The change arrives while the screen is already open, so the screen must react to the
        // accessibility state changing, not only read it when it is created.
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        Screens.idle(100);
        assertEquals(context.getString(R.string.accessibility_view_description_for_accessibility),
                description.getContentDescription().toString());
    }

    @Test
    public void helpPagesThroughItsTipsClosesAndOpensAgainAndHidesWithAScreenReader() throws Exception {
        launch();
        Dialog help = openHelp();
        TextView current = help.findViewById(R.id.view_help_current_tip);
        View next = help.findViewById(R.id.view_help_next_btn);
        // The tip counter is formatted from the current tip and the total: tip 1 of 8 at first.
        assertEquals(context.getString(R.string.help_view_current_tip, 1, 8), current.getText().toString());
        next.performClick();
        assertEquals(context.getString(R.string.help_view_current_tip, 2, 8), current.getText().toString());
        help.findViewById(R.id.view_help_previous_btn).performClick();
        assertEquals(context.getString(R.string.help_view_current_tip, 1, 8), current.getText().toString());
        // Seven taps, for pages 2 to 8, take the counter from tip 1 to tip 8.
        for (int page = 2; page <= 8; page++) {
            next.performClick();
        }
        assertEquals(context.getString(R.string.help_view_current_tip, 8, 8), current.getText().toString());
        // Next on the last tip closes the dialog instead of wrapping round.
        next.performClick();
        Screens.idle(100);
        assertFalse(help.isShowing());

        // Reopened, the dialog starts again at tip 1, so the position is not kept between
        // openings.
        help = openHelp();
        assertEquals(context.getString(R.string.help_view_current_tip, 1, 8),
                ((TextView) help.findViewById(R.id.view_help_current_tip)).getText().toString());
        help.findViewById(R.id.view_help_close_btn).performClick();
        Screens.idle(100);
        assertFalse(help.isShowing());

        // With a screen reader on, the main menu takes the help button out of its layout: GONE,
        // not just INVISIBLE.
        shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).setTouchExplorationEnabled(true);
        Screens.idle(100);
        assertEquals(View.GONE, main.findViewById(R.id.view_main_menu_help_btn).getVisibility());
    }

    /**
     * Help is a dialog, not a MenuItemActivity, so after the drawer tap it is taken as the latest
     * dialog and must already be showing.
     */
    private Dialog openHelp() throws Exception {
        shadowOf(main).clickMenuItem(android.R.id.home);
        Screens.idle(300);
        main.findViewById(R.id.view_main_menu_help_btn).performClick();
        Screens.idle(300);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        return help;
    }
}
