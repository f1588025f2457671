/*
 * Builds the slide-in main menu by inflating a fixed layout into this RelativeLayout and keeping
 * references to its title, nine menu entries and three social icons. Every visible label and
 * content description is read from mResourcesContext, and updateMainMenuView rewrites all of them
 * whenever that context or the accessibility flag changes. All clickable children share one click
 * handler that forwards the clicked view's layout id to an OnMainMenuListener. The host controls
 * footer and icon visibility through the setters and calls destroy to drop the listener.
 */
package com.zalnobex.museudodouro.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalnobex.museudodouro.R;

public class MainMenuView extends RelativeLayout {

    private static final String TAG = "MainMenuView";

    /**
     * Context that every label and content description is read from. It can differ from the
     * inflation context, and replacing it re-reads all strings.
     */
    private Context mResourcesContext;
    private OnMainMenuListener mOnMainMenuListener;
    private View mRootView;
    private AppBarLayout mAppbarLayout;
    private ImageButton mCloseBtn;
    private TextView mTitleTV,
            mWhoAreWeBtn,
            mContactsBtn,
            mFavoritesBtn,
            mQuizResultsBtn,
            mSettingsBtn,
            mAccessibilityBtn,
            mHelpBtn,
            mCreditsBtn;
    private LinearLayout mFooterLL;
    private ImageButton mFacebookBtn, mTwitterBtn, mInstagramBtn;
    /**
     * Starts false, so a freshly built menu has no content descriptions and shows the help entry
     * until setAccessibilityEnabled is called.
     */
    private boolean mIsAccessibilityEnabled;

    public MainMenuView(Context context) {
        this(context, null);
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as parent attaches the layout's children here, which is why the
        // findViewById calls below find them.
        mRootView = inflate(context, R.layout.view_main_menu, this);

        mAppbarLayout = (AppBarLayout) findViewById(R.id.view_main_menu_app_bar_layout);
        mCloseBtn = (ImageButton) findViewById(R.id.view_main_menu_close_btn);
        mTitleTV = (TextView) findViewById(R.id.view_main_menu_title);
        mWhoAreWeBtn = (TextView) findViewById(R.id.view_main_menu_who_are_we_btn);
        mContactsBtn = (TextView) findViewById(R.id.view_main_menu_contacts_btn);
        mFavoritesBtn = (TextView) findViewById(R.id.view_main_menu_favorites_btn);
        mQuizResultsBtn = (TextView) findViewById(R.id.view_main_menu_quiz_results_btn);
        mSettingsBtn = (TextView) findViewById(R.id.view_main_menu_settings_btn);
        mAccessibilityBtn = (TextView) findViewById(R.id.view_main_menu_accessibility_btn);
        mHelpBtn = (TextView) findViewById(R.id.view_main_menu_help_btn);
        mCreditsBtn = (TextView) findViewById(R.id.view_main_menu_credits_btn);
        mFooterLL = (LinearLayout) findViewById(R.id.view_main_menu_footer_layout);
        mFacebookBtn = (ImageButton) findViewById(R.id.view_main_menu_facebook_btn);
        mTwitterBtn = (ImageButton) findViewById(R.id.view_main_menu_twitter_btn);
        mInstagramBtn = (ImageButton) findViewById(R.id.view_main_menu_instagram_btn);

        // Must run after all lookups above, because updateMainMenuView writes to those views and
        // would fail on any field still null.
        setResourcesContext(context);
        configureButtons();

    }

    /**
     * Stores the context and refreshes the menu at once, so the shown texts always come from the
     * most recently set context.
     */
    public void setResourcesContext(Context context) {
        mResourcesContext = context;

        updateMainMenuView();
    }

    public void setOnMainMenuListener(OnMainMenuListener onMainMenuListener) {
        mOnMainMenuListener = onMainMenuListener;
    }

    /**
     * Triggers the full refresh, which re-reads every string as well as switching content
     * descriptions and the help entry.
     */
    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mIsAccessibilityEnabled = isAccessibilityEnabled;

        updateMainMenuView();
    }

    /**
     * GONE takes the icon out of layout entirely, so the remaining icons close the gap.
     */
    public void setFacebookIconVisible(boolean isVisible) {
        mFacebookBtn.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setInstagramIconVisible(boolean isVisible) {
        mInstagramBtn.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setTwitterIconVisible(boolean isVisible) {
        mTwitterBtn.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Unlike the icons, the footer uses INVISIBLE when hidden, so it still takes up its space in
     * the layout.
     */
    public void setFooterVisible(boolean isVisible) {
        mFooterLL.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    /**
     * After this, clicks still reach the shared handler but are dropped by its null check, and the
     * view no longer holds a reference to the listener.
     */
    public void destroy() {
        mOnMainMenuListener = null;
    }

    private void configureButtons() {

        // One handler serves all twelve clickable views. It passes the clicked view's id, so the
        // receiver tells items apart by layout id; MainPresenter.mainMenuItemSelected switches on
        // exactly these ids.
        final OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set, or after destroy, are ignored.
                if (mOnMainMenuListener == null) return;

                mOnMainMenuListener.onItemMenuSelected(v.getId());
            }
        };

        mCloseBtn.setOnClickListener(clickListener);
        mWhoAreWeBtn.setOnClickListener(clickListener);
        mContactsBtn.setOnClickListener(clickListener);
        mFavoritesBtn.setOnClickListener(clickListener);
        mQuizResultsBtn.setOnClickListener(clickListener);
        mSettingsBtn.setOnClickListener(clickListener);
        mAccessibilityBtn.setOnClickListener(clickListener);
        mHelpBtn.setOnClickListener(clickListener);
        mCreditsBtn.setOnClickListener(clickListener);
        mFacebookBtn.setOnClickListener(clickListener);
        mTwitterBtn.setOnClickListener(clickListener);
        mInstagramBtn.setOnClickListener(clickListener);
    }

    /**
     * Labels are always set. Content descriptions are set only in accessibility mode and cleared
     * to null otherwise. For example, with the flag true the contacts entry gets its label text as
     * description; with it false it gets null.
     */
    private void updateMainMenuView() {
        mTitleTV.setText(mResourcesContext.getString(R.string.main_menu_view_title));
        mWhoAreWeBtn.setText(mResourcesContext.getString(R.string.main_menu_view_who_are_we_btn));
        mContactsBtn.setText(mResourcesContext.getString(R.string.main_menu_view_contacts_btn));
        mFavoritesBtn.setText(mResourcesContext.getString(R.string.main_menu_view_favorites_btn));
        mQuizResultsBtn.setText(mResourcesContext.getString(R.string.main_menu_view_quiz_results_btn));
        mSettingsBtn.setText(mResourcesContext.getString(R.string.main_menu_view_settings_btn));
        mAccessibilityBtn.setText(mResourcesContext.getString(R.string.main_menu_view_accessibility_btn));
        mHelpBtn.setText(mResourcesContext.getString(R.string.main_menu_view_help_btn));
        mCreditsBtn.setText(mResourcesContext.getString(R.string.main_menu_view_credits_btn));

        // The close and social buttons use dedicated accessibility strings, while the text entries
        // reuse their own label string as description.
        mCloseBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_close_menu_btn_for_accessibility) : null);
        mWhoAreWeBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_who_are_we_btn) : null);
        mContactsBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_contacts_btn) : null);
        mFavoritesBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_favorites_btn) : null);
        mQuizResultsBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_quiz_results_btn) : null);
        mSettingsBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_settings_btn) : null);
        mAccessibilityBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_accessibility_btn) : null);
        mCreditsBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_credits_btn) : null);
        mFacebookBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_facebook_btn_for_accessibility) : null);
        mTwitterBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_twitter_btn_for_accessibility) : null);
        mInstagramBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.main_menu_view_instagram_btn_for_accessibility) : null);

        // In accessibility mode the help entry is removed from layout. MainPresenter also closes
        // any open help when accessibility turns on.
        mHelpBtn.setVisibility(mIsAccessibilityEnabled ? GONE : VISIBLE);
    }

    public interface OnMainMenuListener {
        void onItemMenuSelected(int itemId);
    }
}
