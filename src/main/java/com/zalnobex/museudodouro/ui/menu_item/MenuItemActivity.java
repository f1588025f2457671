/*
 * Hosts one menu section at a time inside a single activity. The caller passes a fragment tag in
 * the intent extras, and the presenter maps it to one of seven show calls. Each show call sets the
 * localized toolbar title and places the matching fragment into the layout container. The activity
 * forwards every lifecycle and input event to the presenter, which drives the activity back
 * through the view contract. Strings come from a context localized to the museum's current
 * language, which attachBaseContext captures before onCreate runs.
 */
package com.zalnobex.museudodouro.ui.menu_item;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.ui.accessibility.AccessibilityFragment;
import com.zalnobex.museudodouro.ui.contacts.ContactsFragment;
import com.zalnobex.museudodouro.ui.credits.CreditsFragment;
import com.zalnobex.museudodouro.ui.favorites.ListFavoritesFragment;
import com.zalnobex.museudodouro.ui.quiz_results.QuizResultsFragment;
import com.zalnobex.museudodouro.ui.settings.SettingsFragment;
import com.zalnobex.museudodouro.ui.util.FragmentHelper;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;
import com.zalnobex.museudodouro.ui.who_are_we.WhoAreWeFragment;

public class MenuItemActivity extends AppCompatActivity
        implements MenuItemContract.View {

    /**
     * Intent extra key that carries the fragment tag to show; its value is passed to the presenter
     * unchanged.
     */
    public static final String FRAGMENT_TAG_PARAM =
            MenuItemActivity.class.getName() + ".fragment_tag_param";

    /**
     * Tag that registers the displayed fragment in the fragment manager, so initializeViews can
     * find it again after the activity is recreated.
     */
    private static final String FRAGMENT_TAG =
            MenuItemActivity.class.getName() + ".fragment_tag";

    private static final String TAG = MenuItemActivity.class.getSimpleName();

    private MenuItemContract.Presenter mPresenter;
    private MenuItemView mMenuItemView;
    private Fragment mMenuItemFragment;

    /**
     * Context localized to the current language; it supplies every title string and is handed to
     * MenuItemView so the view's texts match.
     */
    private Context mResourcesContext;

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Runs before onCreate, so the localized context exists before any view is inflated;
        // passing it to super makes the activity's own resources use the same language.
        mResourcesContext = LocaleHelper.getResourcesContext(
                newBase, BaseApplication.getMuseum(newBase).getCurrentLanguage().getCode());
        super.attachBaseContext(mResourcesContext);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_item);

        AppAccessibilityManager appAccessibilityManager =
                BaseApplication.getAccessibilityManager(this);
        // The presenter's constructor registers itself through setPresenter, which is how
        // mPresenter gets its value; nothing is assigned here.
        new MenuItemPresenter(this, appAccessibilityManager);

        Bundle args = getIntent().getExtras();
        if (args != null) {
            // A missing extra becomes an empty tag, which the presenter matches to no section, so
            // the screen shows no title and no fragment. Without any extras, setFragmentToShow is
            // skipped and the presenter keeps its own empty default.
            String fragmentTagParam = args.getString(FRAGMENT_TAG_PARAM, "");
            mPresenter.setFragmentToShow(fragmentTagParam);
        }

        // Must come after setFragmentToShow, because create both initializes the views and shows
        // the chosen section.
        mPresenter.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy notify the presenter before calling super, the reverse of start
        // and resume, which notify after super.
        mPresenter.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mPresenter.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true only for the home (up) button, which the presenter turns into exit; any
        // other id is reported as unhandled.
        return mPresenter.optionsItemSelected(item.getItemId());
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the presenter's exit finishes the activity with the
        // custom slide animation instead.
        mPresenter.backPressed();
    }

    @Override
    public void setPresenter(final MenuItemContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        mMenuItemView = findViewById(R.id.activity_menu_item_view);
        mMenuItemView.setResourcesContext(mResourcesContext);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Non-null only when the fragment manager restored a fragment under FRAGMENT_TAG, such as
        // after the activity is recreated; the show methods use this to choose between add and
        // replace.
        mMenuItemFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public void destroyViews() {
        mMenuItemView.destroy();
    }

    @Override
    public void setAccessibilityEnabled(final boolean enabled) {
        mMenuItemView.setAccessibilityEnabled(enabled);
    }

    @Override
    public void showWhoAreWe() {
        String whoAreWeTitle = mResourcesContext.getString(R.string.who_are_we_view_title);
        mMenuItemView.setTitle(whoAreWeTitle);
        // With no restored fragment, a new instance is created and added. Otherwise the restored
        // instance is reused through replace and no new fragment is built. The other show methods
        // follow the same pattern.
        if (mMenuItemFragment == null) {
            mMenuItemFragment = WhoAreWeFragment.newInstance();
            addFragment();
        } else {
            replaceFragment();
        }
    }

    @Override
    public void showContacts() {
        String contactsTitle = mResourcesContext.getString(R.string.contacts_view_title);
        mMenuItemView.setTitle(contactsTitle);
        if (mMenuItemFragment == null) {
            mMenuItemFragment = ContactsFragment.newInstance();
            addFragment();
        } else {
            replaceFragment();
        }
    }

    @Override
    public void showFavorites() {
        String favoritesTitle = mResourcesContext.getString(R.string.list_favorites_view_title);
        mMenuItemView.setTitle(favoritesTitle);
        if (mMenuItemFragment == null) {
            mMenuItemFragment = ListFavoritesFragment.newInstance();
            addFragment();
        } else {
            replaceFragment();
        }
    }

    @Override
    public void showQuizResults() {
        String quizResultsTitle = mResourcesContext.getString(R.string.quiz_results_view_title);
        mMenuItemView.setTitle(quizResultsTitle);
        if (mMenuItemFragment == null) {
            mMenuItemFragment = QuizResultsFragment.newInstance();
            addFragment();
        } else {
            replaceFragment();
        }
    }

    @Override
    public void showSettings() {
        String settingsTitle = mResourcesContext.getString(R.string.settings_view_title);
        mMenuItemView.setTitle(settingsTitle);
        if (mMenuItemFragment == null) {
            mMenuItemFragment = SettingsFragment.newInstance();
            addFragment();
        } else {
            replaceFragment();
        }
    }

    @Override
    public void showAccessibility() {
        String accessibilityTitle = mResourcesContext.getString(R.string.accessibility_view_title);
        mMenuItemView.setTitle(accessibilityTitle);
        if (mMenuItemFragment == null) {
            mMenuItemFragment = AccessibilityFragment.newInstance();
            addFragment();
        } else {
            replaceFragment();
        }
    }

    @Override
    public void showCredits() {
        String creditsTitle = mResourcesContext.getString(R.string.credits_view_title);
        mMenuItemView.setTitle(creditsTitle);
        if (mMenuItemFragment == null) {
            mMenuItemFragment = CreditsFragment.newInstance();
            addFragment();
        } else {
            replaceFragment();
        }
    }

    @Override
    public void exit() {
        finish();
        // Called right after finish to swap the default exit animation for a left-to-right slide.
        overridePendingTransition(R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right);
    }

    private void addFragment() {
        // Both helpers use the same container id and the same FRAGMENT_TAG that initializeViews
        // looks up.
        FragmentHelper.addFragment(getSupportFragmentManager(),
                mMenuItemFragment, R.id.view_menu_item_fragment_layout, FRAGMENT_TAG);
    }

    private void replaceFragment() {
        FragmentHelper.replaceFragment(getSupportFragmentManager(),
                mMenuItemFragment, R.id.view_menu_item_fragment_layout, FRAGMENT_TAG);
    }
}
