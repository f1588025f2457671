/*
 * Custom coordinator layout that inflates the collapsing-toolbar screen and installs its toolbar
 * as the host activity's action bar. It keeps the back button's icon and spoken description in
 * step with the current state. The icon switches between a gray and a red drawable as the app bar
 * scrolls past a small threshold. The description follows the accessibility flag and the resources
 * context set by the activity. Each method reaches the action bar by casting getContext() to
 * AppCompatActivity, so the view must be inflated inside such an activity.
 */
package com.zalnobex.museudodouro.ui.menu_item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.ui.util.DimensionsHelper;

public class MenuItemView extends CoordinatorLayout {

    private static final String TAG = MenuItemView.class.getSimpleName();

    /**
     * Distance in dp the app bar must scroll up before the toolbar counts as collapsed.
     */
    private static final int OFFSET_TOOLBAR_IN_DP = 4;

    /**
     * Starts as the construction context; the activity later replaces it with its localized
     * context through setResourcesContext.
     */
    private Context mResourcesContext;

    private View mRootView;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private Toolbar mToolbar;
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;

    /**
     * Decides whether updateMenuItemView sets a custom back-button description or clears it.
     */
    private boolean mIsAccessibilityEnabled;

    // Indicate if the toolbar has been updated for the expanded or collapsed state
    private boolean updateExpandedToolbar;
    private boolean updateCollapsedToolbar;

    public MenuItemView(final Context context) {
        this(context, null);
    }

    public MenuItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mRootView = inflate(context, R.layout.view_menu_item, this);
        mAppBarLayout = findViewById(R.id.view_menu_item_app_bar_layout);
        mCollapsingToolbarLayout = findViewById(R.id.view_menu_item_collapsing_toolbar_layout);
        mToolbar = findViewById(R.id.view_menu_item_toolbar);

        // Runs before configureAppBarLayout has installed the toolbar, so updateMenuItemView may
        // find no action bar yet and do nothing; the activity's later call to setResourcesContext
        // applies it.
        setResourcesContext(context);
        configureAppBarLayout();
    }

    public void setResourcesContext(final Context context) {
        mResourcesContext = context;
        updateMenuItemView();
    }

    public void setAccessibilityEnabled(final boolean enabled) {
        mIsAccessibilityEnabled = enabled;
        updateMenuItemView();
    }

    public void setTitle(final String title) {
        // Sets both titles so the text shows in the expanded and the collapsed state; nothing
        // changes when the activity has no action bar.
        ActionBar actionBar = ((AppCompatActivity) getContext()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            mCollapsingToolbarLayout.setTitle(title);
        }
    }

    public void destroy() {
        // Removes the offset listener added in configureAppBarLayout; this runs through the
        // presenter's destroy.
        mAppBarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);
        mOnOffsetChangedListener = null;
    }

    private void configureAppBarLayout() {
        // Titles stay empty until the chosen section calls setTitle.
        mCollapsingToolbarLayout.setTitle("");
        mToolbar.setTitle("");

        ((AppCompatActivity) getContext()).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity) getContext()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_white_24dp);
        }

        mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. The 4 dp threshold is converted to pixels, which is 8 px at a density
                // of 2. With that threshold, an offset of -5 counts as expanded and gets the gray
                // icon, while -10 counts as collapsed and gets the red one.
                float offsetPixels = DimensionsHelper.convertDpToPixel(
                        getContext(), OFFSET_TOOLBAR_IN_DP);
                if (verticalOffset > -offsetPixels) {
                    // The two flags make the icon change only when the offset crosses the
                    // threshold, not on every scroll event; both start false, so the first
                    // callback always sets one icon.
                    if (!updateExpandedToolbar) {
                        ActionBar actionBar =
                                ((AppCompatActivity) getContext()).getSupportActionBar();

                        if (actionBar != null) {
                            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_primary_gray_24dp);
                        }

                        updateExpandedToolbar = true;
                        updateCollapsedToolbar = false;
                    }
                } else {
                    if (!updateCollapsedToolbar) {
                        ActionBar actionBar =
                                ((AppCompatActivity) getContext()).getSupportActionBar();

                        if (actionBar != null) {
                            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_red_24dp);
                        }

                        updateExpandedToolbar = false;
                        updateCollapsedToolbar = true;
                    }
                }
            }
        };

        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
    }

    private void updateMenuItemView() {
        // Update the contentDescription of the back button if
        // accessibility is enabled.
        ActionBar actionBar = ((AppCompatActivity) getContext()).getSupportActionBar();

        if (actionBar != null) {
            String backBtnContentDescription;
            if (mIsAccessibilityEnabled) {
                backBtnContentDescription = mResourcesContext.getString(
                        R.string.menu_item_view_back_btn_for_accessibility);
            } else {
                // Null removes the custom description while accessibility is off.
                backBtnContentDescription = null;
            }
            actionBar.setHomeActionContentDescription(backBtnContentDescription);
        }
    }
}
