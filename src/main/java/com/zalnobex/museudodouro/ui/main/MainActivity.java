/*
 * Acts as a passive screen whose lifecycle callbacks, menu and back presses and dialog buttons are
 * all forwarded to a MainContract.Presenter, which then drives it through the MainContract.View
 * methods below. It hosts a navigation drawer, an item search fragment, a help dialog fragment and
 * two dialogs. Each of these is tracked by a nullable field whose non-null value is what the
 * was...Visible queries report. After recreation, initializeViews finds them again by tag and
 * gives them this instance's listeners. Strings come from mResourcesContext, the locale context
 * built in attachBaseContext. Menu destinations open MenuItemActivity with a fragment class name,
 * and social links open a chooser.
 */
package com.zalnobex.museudodouro.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.dialog.ConfirmationDialog;
import com.zalnobex.museudodouro.ui.dialog.InformativeDialog;
import com.zalnobex.museudodouro.ui.help.HelpContract;
import com.zalnobex.museudodouro.ui.help.HelpFragment;
import com.zalnobex.museudodouro.ui.item_search.ItemSearchFragment;
import com.zalnobex.museudodouro.ui.menu_item.MenuItemActivity;
import com.zalnobex.museudodouro.ui.util.FragmentHelper;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

public class MainActivity extends AppCompatActivity
                          implements MainContract.View
{
    // Fragments
    private static final String ITEM_SEARCH_FRAGMENT_TAG = "com.zalnobex.museudodouro.ui" +
            ".main.MainActivity.item_search_fragment_tag";
    /**
     * Fragment tags let the fragment manager hand back the same fragments after the activity is
     * recreated; initializeViews looks each one up by these exact values.
     */
    private static final String HELP_FRAGMENT_TAG = "com.zalnobex.museudodouro.ui.main" +
            ".MainActivity.help_tag";

    // Dialogs
    private static final String APP_ERROR_DIALOG_TAG = "com.zalnobex.museudodouro.ui" +
            ".main.MainActivity.app_error_dialog_tag";
    /**
     * Dialogs are fragments too, so they are restored and found by these tags in the same way.
     */
    private static final String LEAVE_APP_DIALOG_TAG = "com.zalnobex.museudodouro.ui.main" +
            ".MainActivity.leave_app_dialog_tag";

    // Log
    private static final String TAG = "MainActivity";

    // Components
    private ConstraintLayout     mConstraintLayout;
    private AppBarLayout         mAppBarLayout;
    private Toolbar              mToolbar;
    private TextView             mToolbarTitleTV;
    private DrawerLayout         mDrawerLayout;
    private MainMenuView         mMainMenuView;
    /**
     * Non-null once search has been added here or restored by tag. No method in this class sets it
     * back to null, so wasItemSearchFragmentVisible stays true from then on.
     */
    private ItemSearchFragment   mItemSearchFragment;
    /**
     * Non-null from showHelp, or from restoration, until destroyHelp clears it.
     */
    private HelpFragment         mHelpFragment;
    /**
     * Each dialog field is non-null from its show method, or from restoration, until its destroy
     * method sets it to null.
     */
    private InformativeDialog    mApplicationErrorDialog;
    private ConfirmationDialog   mLeaveApplicationDialog;
    /**
     * These listeners are built in initializeViews and cleared in destroyViews. The show methods
     * hand over whatever these fields hold at the moment they are called.
     */
    private HelpContract.OnHelpListener                        mOnHelpListener;
    private InformativeDialog.OnInformativeDialogBtnClickListener      mOnInformativeDialogListener;
    private ConfirmationDialog.OnConfirmationDialogBtnClickListener    mOnConfirmationDialogListener;

    // Resources context
    private Context              mResourcesContext;

    // Presenter
    @SuppressWarnings("FieldCanBeLocal")
    private MainContract.Presenter mPresenter;

    /**
     * Wraps the incoming context in one built for the museum's current language code. Everything
     * this activity displays is read through mResourcesContext, so it follows that language.
     */
    @Override
    protected void attachBaseContext(Context newBase)
    {
        // The assignment is inline so mResourcesContext is already set when the base context is
        // attached, before onCreate or initializeViews can read it.
        super.attachBaseContext(
                mResourcesContext = LocaleHelper.getResourcesContext(
                        newBase,
                        BaseApplication.getMuseum(newBase).getCurrentLanguage().getCode()
                )
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before any call to initializeViews, which looks up its
        // views with findViewById.
        setContentView(R.layout.activity_main);

        // Create MainPresenter (it registers itself through setPresenter)
        new MainPresenter(this,
                BaseApplication.getMuseum(this),
                BaseApplication.getAccessibilityManager(this));

        // mPresenter is only non-null here because the MainPresenter constructor called
        // setPresenter; without that this call would throw.
        mPresenter.create();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        mPresenter.start();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mPresenter.resume();
    }

    /**
     * Pause, stop and destroy notify the presenter before super, while start and resume do so
     * after super. In both directions the presenter runs while the activity is still fully in the
     * matching state.
     */
    @Override
    protected void onPause()
    {
        mPresenter.pause();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        mPresenter.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        mPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Every option item, including the home button used as the drawer toggle, goes to the
     * presenter. Its boolean tells the framework whether the item was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return mPresenter.optionsItemSelected(item.getItemId());
    }

    /**
     * super is never called, so back has no default effect here. The activity only closes through
     * leaveApplication's finish().
     */
    @Override
    public void onBackPressed()
    {
        mPresenter.backPressed();
    }

    // Main methods =============================================================================
    @Override
    public void setPresenter(MainContract.Presenter presenter)
    {
        mPresenter = presenter;
    }

    /**
     * Must run after setContentView. It also re-attaches listeners to fragments restored after a
     * configuration change, so it is where restored and new state meet.
     */
    @Override
    public void initializeViews()
    {
        // Retrieves views
        mConstraintLayout = findViewById(R.id.activity_main);
        mAppBarLayout = findViewById(R.id.activity_main_app_bar_layout);
        mToolbar = findViewById(R.id.activity_main_toolbar);
        mToolbarTitleTV = findViewById(R.id.activity_main_toolbar_title);
        mDrawerLayout = findViewById(R.id.activity_main_drawer_layout);
        mMainMenuView = findViewById(R.id.activity_main_main_menu_view);

        // Defines the content description for TalkBack
        mConstraintLayout.setContentDescription(mResourcesContext.getString(R.string.main_activity_toolbar_for_accessibility));

        // Defines title in the toolbar
        mToolbar.setTitle("");
        // The toolbar's own title was blanked just above, so only this custom TextView shows the
        // title.
        mToolbarTitleTV.setText(mResourcesContext.getString(R.string.main_activity_toolbar_title));

        // Defines the toolbar
        setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, so every use of it is guarded.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // The home button shows a menu icon and acts as the drawer button. Its clicks arrive
            // in onOptionsItemSelected with the home ID and are passed to the presenter.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_red_24dp);
            actionBar.setHomeActionContentDescription(mResourcesContext.getString(R.string.main_activity_open_menu_btn_for_accessibility));
        }
        mDrawerLayout.setStatusBarBackground(R.color.colorPrimaryDark);

        // Listener to the drawer layout
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener()
        {
            // On opening, the home button switches to a close icon with a matching description,
            // and the root layout's description changes to the menu title.
            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);

                final ActionBar actionBar = getSupportActionBar();
                if (actionBar != null)
                {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_close_red_24dp);
                    actionBar.setHomeActionContentDescription(mResourcesContext.getString(R.string.main_menu_view_close_menu_btn_for_accessibility));
                }

                // Enable TalkBack reading in the toolbar
                mConstraintLayout.setContentDescription(mResourcesContext.getString(R.string.main_menu_view_title));
                // A focus event makes TalkBack announce the description that was just changed.
                // Without it the change would go unannounced.
                mConstraintLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }

            // Closing reverses onDrawerOpened: it restores the menu icon, the open-menu
            // description and the toolbar description, then announces them the same way.
            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);

                final ActionBar actionBar = getSupportActionBar();
                if (actionBar != null)
                {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_red_24dp);
                    actionBar.setHomeActionContentDescription(mResourcesContext.getString(R.string.main_activity_open_menu_btn_for_accessibility));
                }

                // Enable TalkBack reading in the toolbar
                mConstraintLayout.setContentDescription(mResourcesContext.getString(R.string.main_activity_toolbar_for_accessibility));
                mConstraintLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        });

        // Defines the context for resources
        mMainMenuView.setResourcesContext(mResourcesContext);

        // Sets main menu listener
        mMainMenuView.setOnMainMenuListener(new MainMenuView.OnMainMenuListener()
        {
            // Drawer items are passed on by ID only; the presenter chooses what each one opens.
            @Override
            public void onItemMenuSelected(int itemSelectedID)
            {
                mPresenter.mainMenuItemSelected(itemSelectedID);
            }
        });

        // Sets listener
        mOnHelpListener = new HelpContract.OnHelpListener()
        {
            // Fired when help is closed, so the presenter can react, for example by calling
            // destroyHelp.
            @Override
            public void onClosed()
            {
                mPresenter.helpClosed();
            }
        };
        mOnInformativeDialogListener = new InformativeDialog.OnInformativeDialogBtnClickListener()
        {
            @Override
            public void onNeutralBtnClicked()
            {
                mPresenter.messageNeutralBtnClicked();
            }
        };
        // Positive and negative buttons map to separate presenter calls, so the presenter decides
        // what confirming or cancelling means.
        mOnConfirmationDialogListener = new ConfirmationDialog.OnConfirmationDialogBtnClickListener()
        {
            @Override
            public void onPositiveBtnClicked()
            {
                mPresenter.messageConfirmationBtnClicked();
            }

            @Override
            public void onNegativeBtnClicked()
            {
                mPresenter.messageCancelBtnClicked();
            }
        };

        // Retrieves visible fragments (Search and help are fragments)
        mItemSearchFragment = (ItemSearchFragment)getSupportFragmentManager().findFragmentByTag(ITEM_SEARCH_FRAGMENT_TAG);
        // On a fresh start these lookups return null. After recreation they return the restored
        // instances, so the "was visible" fields survive configuration changes.
        mHelpFragment = (HelpFragment)getSupportFragmentManager().findFragmentByTag(HELP_FRAGMENT_TAG);

        // Retrieves visible dialog fragments
        mApplicationErrorDialog = (InformativeDialog)getSupportFragmentManager().findFragmentByTag(APP_ERROR_DIALOG_TAG);
        mLeaveApplicationDialog = (ConfirmationDialog)getSupportFragmentManager().findFragmentByTag(LEAVE_APP_DIALOG_TAG);

        // If dialog fragment visible, set listeners to the same
        if (mHelpFragment != null)
            mHelpFragment.setOnHelpListener(mOnHelpListener);
        // The listeners are objects of this activity instance, so each restored fragment must be
        // given the new ones here. Otherwise its button clicks would not reach the current
        // presenter.
        if (mApplicationErrorDialog != null)
            mApplicationErrorDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
        if (mLeaveApplicationDialog != null)
            mLeaveApplicationDialog.setOnConfirmationDialogBtnClickListener(mOnConfirmationDialogListener);
    }

    /**
     * Each icon is shown only when its URL in the current tour is non-empty. The footer is shown
     * when at least one is. For example, with only an Instagram URL, the Instagram icon and the
     * footer show; with all three empty, the footer is hidden.
     */
    @Override
    public void initializeMainMenuLinks()
    {
        // Defines the link icons
        mMainMenuView.setFacebookIconVisible(!BaseApplication.getMuseum(this).getCurrentTour().getFacebookUrl().equals(""));
        mMainMenuView.setInstagramIconVisible(!BaseApplication.getMuseum(this).getCurrentTour().getInstagramUrl().equals(""));
        mMainMenuView.setTwitterIconVisible(!BaseApplication.getMuseum(this).getCurrentTour().getTwitterUrl().equals(""));

        // Defines the footer
        mMainMenuView.setFooterVisible(
                !BaseApplication.getMuseum(this).getCurrentTour().getFacebookUrl().equals("")  ||
                !BaseApplication.getMuseum(this).getCurrentTour().getInstagramUrl().equals("") ||
                !BaseApplication.getMuseum(this).getCurrentTour().getTwitterUrl().equals("")
        );
    }

    /**
     * After this, the listener fields are null, and any dialog shown afterwards would be given a
     * null listener.
     */
    @Override
    public void destroyViews()
    {
        // Destroys main menu view
        mMainMenuView.destroy();

        // Release listeners
        mOnHelpListener = null;
        mOnInformativeDialogListener = null;
        mOnConfirmationDialogListener = null;
    }

    /**
     * Sets the accessibility service enabled or not, passing it to the main menu.
     *
     * @param enabled true if accessibility service is enabled, false otherwise.
     */
    @Override
    public void setAccessibilityEnabled(boolean enabled)
    {
        mMainMenuView.setAccessibilityEnabled(enabled);
    }

    /**
     * Opens the main menu.
     */
    @Override
    public void openMainMenu()
    {
        // Opens only the drawer on the start edge. isMainMenuOpened checks that same edge.
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Closes the main menu.
     */
    @Override
    public void closeMainMenu()
    {
        // closeDrawers closes every drawer in the layout, not just the start one.
        mDrawerLayout.closeDrawers();
    }

    /**
     * Returns if the main menu is opened or not.
     * @return true if main menu is opened, false otherwise.
     */
    @Override
    public boolean isMainMenuOpened()
    {
        return mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Displays item search fragment.
     */
    @Override
    public void showItemSearchFragment()
    {
        // The first call creates and adds the fragment. Later calls pass the same instance,
        // container and tag to FragmentHelper.replaceFragment, so the single instance is reused.
        if (mItemSearchFragment == null)
        {
            mItemSearchFragment = ItemSearchFragment.newInstance();
            FragmentHelper.addFragment(getSupportFragmentManager(),
                                       mItemSearchFragment,
                                       R.id.activity_main_item_search_fragment_layout,
                                       ITEM_SEARCH_FRAGMENT_TAG);
        }
        else
            FragmentHelper.replaceFragment(getSupportFragmentManager(),
                                            mItemSearchFragment,
                                            R.id.activity_main_item_search_fragment_layout,
                                            ITEM_SEARCH_FRAGMENT_TAG);
    }

    /**
     * Returns if item search was visible or not.
     * @return true if item search was visible, false otherwise.
     */
    @Override
    public boolean wasItemSearchFragmentVisible()
    {
        // Also true for a fragment restored by tag, even if this instance never called
        // showItemSearchFragment.
        return mItemSearchFragment != null;
    }

    /**
     * Shows help.
     */
    @Override
    public void showHelp()
    {
        // Help is built once. While the field is set, calling again only re-shows the existing
        // dialog, if it has one, instead of adding a second fragment.
        if (mHelpFragment == null)
        {

            // Style and listener are set before show so the dialog is created with both in place.
            mHelpFragment = HelpFragment.newInstance();

            // Sets help style
            mHelpFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Help);

            // Sets listener
            mHelpFragment.setOnHelpListener(mOnHelpListener);

            // Add fragment
            mHelpFragment.show(getSupportFragmentManager(), HELP_FRAGMENT_TAG);
        }
        else
            if (mHelpFragment.getDialog() != null)
                mHelpFragment.getDialog().show();
    }

    /**
     * Destroys help.
     */
    @Override
    public void destroyHelp()
    {
        // There is no null check on mHelpFragment here, so callers must call this only while
        // wasHelpVisible is true.
        if (mHelpFragment.getDialog() != null && mHelpFragment.getDialog().isShowing())
            mHelpFragment.getDialog().dismiss();

        // Clearing the field makes wasHelpVisible false, and the next showHelp builds a fresh
        // fragment.
        mHelpFragment = null;
    }

    /**
     * Returns if help was visible or not.
     * @return true if help was visible, false otherwise.
     */
    @Override
    public boolean wasHelpVisible()
    {
        return mHelpFragment != null;
    }

    /**
     * Shows who are we screen.
     */
    @Override
    public void showWhoAreWe()
    {
        // Each menu screen is chosen only by a fully qualified fragment class name, passed as a
        // plain string through callMenuItemActivity.
        callMenuItemActivity("com.zalnobex.museudodouro.ui.who_are_we.WhoAreWeFragment");
    }

    /**
     * Shows contacts screen.
     */
    @Override
    public void showContacts()
    {
        callMenuItemActivity("com.zalnobex.museudodouro.ui.contacts.ContactsFragment");
    }

    /**
     * Shows list of favorites screen.
     */
    @Override
    public void showFavorites()
    {
        callMenuItemActivity("com.zalnobex.museudodouro.ui.favorites.ListFavoritesFragment");
    }

    /**
     * Shows list of quiz results screen.
     */
    @Override
    public void showQuizResults()
    {
        callMenuItemActivity("com.zalnobex.museudodouro.ui.quiz_results.QuizResultsFragment");
    }

    /**
     * Shows settings screen.
     */
    @Override
    public void showSettings()
    {
        callMenuItemActivity("com.zalnobex.museudodouro.ui.settings.SettingsFragment");
    }

    /**
     * Shows accessibility tutorial screen to setup accessibility options.
     */
    @Override
    public void showAccessibility()
    {
        callMenuItemActivity("com.zalnobex.museudodouro.ui.accessibility.AccessibilityFragment");
    }

    /**
     * Shows credits screen.
     */
    @Override
    public void showCredits()
    {
        callMenuItemActivity("com.zalnobex.museudodouro.ui.credits.CreditsFragment");
    }

    /**
     * Opens Facebook page.
     */
    @Override
    public void openFacebook()
    {
        // The URL comes from the current tour at click time. initializeMainMenuLinks shows this
        // icon only when the URL is non-empty.
        callActivity(Uri.parse(BaseApplication.getMuseum(this).getCurrentTour().getFacebookUrl()));
    }

    /**
     * Opens Twitter page.
     */
    @Override
    public void openTwitter()
    {
        callActivity(Uri.parse(BaseApplication.getMuseum(this).getCurrentTour().getTwitterUrl()));
    }

    /**
     * Opens Instagram page.
     */
    @Override
    public void openInstagram()
    {
        callActivity(Uri.parse(BaseApplication.getMuseum(this).getCurrentTour().getInstagramUrl()));
    }

    /**
     * Shows application error message.
     */
    @Override
    public void showApplicationErrorMessage()
    {
        // The dialog is created only once. Its single button, labelled from leave_application_btn,
        // reports through onNeutralBtnClicked, and the presenter decides what follows.
        if (mApplicationErrorDialog == null)
        {
            // Creates dialog
            mApplicationErrorDialog = InformativeDialog.newInstance(
                    mResourcesContext.getString(R.string.application_error_message),
                    mResourcesContext.getString(R.string.leave_application_btn)
            );

            // Sets on 'Leave' btn click listener
            mApplicationErrorDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);

            // Show dialog
            mApplicationErrorDialog.show(getSupportFragmentManager(), APP_ERROR_DIALOG_TAG);
        }
        else
            if (mApplicationErrorDialog.getDialog() != null)
                mApplicationErrorDialog.getDialog().show();
    }

    /**
     * Destroys application error dialog.
     */
    @Override
    public void destroyApplicationErrorMessage()
    {
        // Both checks allow this to be called when no dialog exists or it is already hidden. The
        // field is cleared either way.
        if (mApplicationErrorDialog != null)
            if (mApplicationErrorDialog.getDialog() != null && mApplicationErrorDialog.getDialog().isShowing())
                mApplicationErrorDialog.getDialog().dismiss();

        mApplicationErrorDialog = null;
    }

    /**
     * Returns if the application error dialog was visible or not.
     * @return true if application error dialog was visible, false otherwise.
     */
    @Override
    public boolean wasApplicationErrorMessageVisible()
    {
        return mApplicationErrorDialog != null;
    }

    /**
     * Shows leave application message.
     */
    @Override
    public void showLeaveApplicationMessage()
    {
        // Built once, like the error dialog. Repeat calls re-show the existing dialog rather than
        // stacking a second one under the same tag.
        if (mLeaveApplicationDialog == null)
        {
            // Creates dialog
            mLeaveApplicationDialog = ConfirmationDialog.newInstance(
                    mResourcesContext.getString(R.string.leave_application_message),
                    mResourcesContext.getString(R.string.positive_btn),
                    mResourcesContext.getString(R.string.negative_btn)
            );

            // Sets listener
            mLeaveApplicationDialog.setOnConfirmationDialogBtnClickListener(mOnConfirmationDialogListener);

            // Show dialog
            mLeaveApplicationDialog.show(getSupportFragmentManager(), LEAVE_APP_DIALOG_TAG);
        }
        else
            if (mLeaveApplicationDialog.getDialog() != null)
                mLeaveApplicationDialog.getDialog().show();
    }

    /**
     * Destroys leave dialog.
     */
    @Override
    public void destroyLeaveApplicationMessage()
    {
        // Tolerates a missing dialog or one that is not showing, like
        // destroyApplicationErrorMessage, and always clears the field.
        if (mLeaveApplicationDialog != null)
            if (mLeaveApplicationDialog.getDialog() != null && mLeaveApplicationDialog.getDialog().isShowing())
                mLeaveApplicationDialog.getDialog().dismiss();

        mLeaveApplicationDialog = null;
    }

    /**
     * Returns if the leave dialog was visible or not.
     * @return true if leave dialog was visible, false otherwise.
     */
    @Override
    public boolean wasLeaveApplicationMessageVisible()
    {
        return mLeaveApplicationDialog != null;
    }

    /**
     * Leaves application.
     */
    @Override
    public void leaveApplication()
    {
        // finish() leads to onPause, onStop and onDestroy, so the presenter's pause, stop and
        // destroy still run as the screen closes.
        finish();
    }

    // Auxiliary methods ========================================================================
    private void callMenuItemActivity(String targetFragmentName)
    {
        // Create Intent with name of fragment
        final Intent intent = new Intent(this, MenuItemActivity.class);
        // The key and value are plain strings with no shared constant, so the receiving activity
        // must read this exact key.
        intent.putExtra("com.zalnobex.museudodouro.ui.menu_item.MenuItemActivity.fragment_tag_param", targetFragmentName);

        // Go to MenuItemActivity
        startActivity(intent);

        // Sets the transition animation
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
    }

    /**
     * A failure to open the link is swallowed. If no app can handle the URI, the tap simply does
     * nothing.
     */
    private void callActivity(Uri uri)
    {
        try {
            // The chooser is created with an empty title and wraps an ACTION_VIEW intent for the
            // parsed URI.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), ""));
        } catch (ActivityNotFoundException e) {
            // No application available to open the link
        }
    }
}
