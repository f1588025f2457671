/*
 * A vertical LinearLayout that inflates a fixed layout of section titles and descriptions, renders
 * each from an HTML string resource, and makes four description texts act as web links. The
 * constructor inflates the layout, looks up the text views, renders them through
 * setResourcesContext, and then attaches click handlers in configureLinks. Text and content
 * descriptions are rebuilt together whenever the resources context or the accessibility flag
 * changes, using mResourcesContext and mIsAccessibilityEnabled. enableLinks and disableLinks
 * switch the style and enabled state of the same four link views. Taps reach the
 * OnWhoAreWeListener until destroy clears it.
 */
package com.zalnobex.museudodouro.ui.who_are_we;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnobex.museudodouro.R;

public class WhoAreWeView extends LinearLayout {
    private static final String TAG = "WhoAreWeView";

    public interface OnWhoAreWeListener {
        void onWebsiteSelected(String url);
    }

    /**
     * Context that every string lookup uses, and that the pre-API-23 style calls use too; it can
     * differ from the context that inflated the view, so text can be rendered from other resources
     * than the layout's.
     */
    private Context mResourcesContext;
    /**
     * Holds the result of inflate, which with a non-null parent is this layout itself, not a
     * separate child view.
     */
    private View mRootView;
    /**
     * Each text view field must be assigned before setResourcesContext runs, because
     * updateWhoAreWeView writes to every one of them without null checks.
     */
    private TextView mDescriptionTV;
    private TextView mServicesTitleTV;
    private TextView mServicesDescriptionTV;
    private TextView mLibraryTitleTV;
    private TextView mLibraryDescriptionTV;
    private TextView mArchiveTitleTV;
    private TextView mArchiveDescriptionTV;
    private TextView mWineBarTitleTV;
    private TextView mWineBarDescriptionTV;
    private TextView mStoreTitleTV;
    private TextView mStoreDescriptionTV;
    private TextView mRestaurantTitleTV;
    private TextView mRestaurantSubtitleTV;
    private TextView mRestaurantDescriptionTV;
    private OnWhoAreWeListener mOnWhoAreWeListener;
    /**
     * Starts false, so the first render from the constructor clears all content descriptions to
     * null.
     */
    private boolean mIsAccessibilityEnabled;

    public WhoAreWeView(Context context) {
        this(context, null);
    }

    public WhoAreWeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order inside matters: inflate first, then findViewById, then rendering, then click
     * wiring, because each step uses the views the previous one produced.
     */
    public WhoAreWeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the parent attaches the inflated children here, which is why the
        // findViewById calls below on this view can find them.
        mRootView = inflate(context, R.layout.view_who_are_we, this);

        mDescriptionTV = findViewById(R.id.view_who_are_we_description);
        mServicesTitleTV = findViewById(R.id.view_who_are_we_services_title);
        mServicesDescriptionTV = findViewById(R.id.view_who_are_we_services_description);
        mLibraryTitleTV = findViewById(R.id.view_who_are_we_library_title);
        mLibraryDescriptionTV = findViewById(R.id.view_who_are_we_library_description);
        mArchiveTitleTV = findViewById(R.id.view_who_are_we_archive_title);
        mArchiveDescriptionTV = findViewById(R.id.view_who_are_we_archive_description);
        mWineBarTitleTV = findViewById(R.id.view_who_are_we_wine_bar_title);
        mWineBarDescriptionTV = findViewById(R.id.view_who_are_we_wine_bar_description);
        mStoreTitleTV = findViewById(R.id.view_who_are_we_store_title);
        mStoreDescriptionTV = findViewById(R.id.view_who_are_we_store_description);
        mRestaurantTitleTV = findViewById(R.id.view_who_are_we_restaurant_title);
        mRestaurantSubtitleTV = findViewById(R.id.view_who_are_we_restaurant_subtitle);
        mRestaurantDescriptionTV = findViewById(R.id.view_who_are_we_restaurant_description);

        setOrientation(VERTICAL);
        // Rendering here instead of leaving it to callers means the view shows its text as soon as
        // it is constructed, before any setter is called.
        setResourcesContext(context);
        configureLinks();
    }

    /**
     * Replaces the context and immediately re-renders all fourteen texts and content descriptions
     * from it, so any string that differs between the old and new context's resources changes on
     * screen.
     */
    public void setResourcesContext(Context context) {
        mResourcesContext = context;
        updateWhoAreWeView();
    }

    /**
     * May be null; every click handler checks for null before calling it.
     */
    public void setOnWhoAreWeListener(OnWhoAreWeListener onWhoAreWeListener) {
        mOnWhoAreWeListener = onWhoAreWeListener;
    }

    /**
     * Re-runs the whole update, so the HTML text is parsed again as well, not only the content
     * descriptions.
     */
    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mIsAccessibilityEnabled = isAccessibilityEnabled;
        updateWhoAreWeView();
    }

    /**
     * Only the four link descriptions change; titles and the other descriptions keep their style.
     * Setting the style before enabling leaves each view both link-styled and clickable when the
     * method returns.
     */
    public void enableLinks() {
        // setTextAppearance(int) exists only from API 23; older devices need the overload that
        // takes a Context, here mResourcesContext.
        if (Build.VERSION.SDK_INT >= 23) {
            mLibraryDescriptionTV.setTextAppearance(R.style.WhoAreWeViewLink);
            mArchiveDescriptionTV.setTextAppearance(R.style.WhoAreWeViewLink);
            mStoreDescriptionTV.setTextAppearance(R.style.WhoAreWeViewLink);
            mRestaurantDescriptionTV.setTextAppearance(R.style.WhoAreWeViewLink);
        } else {
            mLibraryDescriptionTV.setTextAppearance(mResourcesContext, R.style.WhoAreWeViewLink);
            mArchiveDescriptionTV.setTextAppearance(mResourcesContext, R.style.WhoAreWeViewLink);
            mStoreDescriptionTV.setTextAppearance(mResourcesContext, R.style.WhoAreWeViewLink);
            mRestaurantDescriptionTV.setTextAppearance(mResourcesContext, R.style.WhoAreWeViewLink);
        }

        // Re-enabling lets taps reach the click handlers installed by configureLinks again.
        mLibraryDescriptionTV.setEnabled(true);
        mArchiveDescriptionTV.setEnabled(true);
        mStoreDescriptionTV.setEnabled(true);
        mRestaurantDescriptionTV.setEnabled(true);
    }

    /**
     * Mirror of enableLinks: restores the plain description style and disables the same four
     * views.
     */
    public void disableLinks() {
        if (Build.VERSION.SDK_INT >= 23) {
            mLibraryDescriptionTV.setTextAppearance(R.style.WhoAreWeViewDescription);
            mArchiveDescriptionTV.setTextAppearance(R.style.WhoAreWeViewDescription);
            mStoreDescriptionTV.setTextAppearance(R.style.WhoAreWeViewDescription);
            mRestaurantDescriptionTV.setTextAppearance(R.style.WhoAreWeViewDescription);
        } else {
            mLibraryDescriptionTV.setTextAppearance(mResourcesContext, R.style.WhoAreWeViewDescription);
            mArchiveDescriptionTV.setTextAppearance(mResourcesContext, R.style.WhoAreWeViewDescription);
            mStoreDescriptionTV.setTextAppearance(mResourcesContext, R.style.WhoAreWeViewDescription);
            mRestaurantDescriptionTV.setTextAppearance(mResourcesContext, R.style.WhoAreWeViewDescription);
        }

        // A disabled view does not dispatch taps to its click listener, so after this the listener
        // receives no website selections from these views.
        mLibraryDescriptionTV.setEnabled(false);
        mArchiveDescriptionTV.setEnabled(false);
        mStoreDescriptionTV.setEnabled(false);
        mRestaurantDescriptionTV.setEnabled(false);
    }

    /**
     * Drops the listener reference; the null checks in the click handlers then ignore taps, and
     * setOnWhoAreWeListener can attach a new listener later.
     */
    public void destroy() {
        mOnWhoAreWeListener = null;
    }

    private void configureLinks() {
        mLibraryDescriptionTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers taps before a listener is set and after destroy.
                if (mOnWhoAreWeListener != null) {
                    mOnWhoAreWeListener.onWebsiteSelected("http://" + mLibraryDescriptionTV.getText().toString());
                }
            }
        });

        mArchiveDescriptionTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWhoAreWeListener != null) {
                    mOnWhoAreWeListener.onWebsiteSelected("http://" + mArchiveDescriptionTV.getText().toString());
                }
            }
        });

        mStoreDescriptionTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWhoAreWeListener != null) {
                    mOnWhoAreWeListener.onWebsiteSelected("http://" + mStoreDescriptionTV.getText().toString());
                }
            }
        });

        mRestaurantDescriptionTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWhoAreWeListener != null) {
                    mOnWhoAreWeListener.onWebsiteSelected("http://" + mRestaurantDescriptionTV.getText().toString());
                }
            }
        });
    }

    /**
     * Renders fourteen string resources as HTML into their text views, then sets or clears each
     * view's content description according to mIsAccessibilityEnabled.
     */
    private void updateWhoAreWeView() {
        // The flags overload of Html.fromHtml exists only from API 24; FROM_HTML_MODE_LEGACY keeps
        // parsing in line with the single-argument call used in the else branch.
        if (Build.VERSION.SDK_INT >= 24) {
            mDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_description), Html.FROM_HTML_MODE_LEGACY));
            mServicesTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_services_title), Html.FROM_HTML_MODE_LEGACY));
            mServicesDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_services_description), Html.FROM_HTML_MODE_LEGACY));
            mLibraryTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_library_title), Html.FROM_HTML_MODE_LEGACY));
            // What this renders is what the library click handler later turns into a URL;
            // getText().toString() returns the parsed text without the HTML markup.
            mLibraryDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_library_description), Html.FROM_HTML_MODE_LEGACY));
            mArchiveTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_archive_title), Html.FROM_HTML_MODE_LEGACY));
            mArchiveDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_archive_description), Html.FROM_HTML_MODE_LEGACY));
            mWineBarTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_wine_bar_title), Html.FROM_HTML_MODE_LEGACY));
            mWineBarDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_wine_bar_description), Html.FROM_HTML_MODE_LEGACY));
            mStoreTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_store_title), Html.FROM_HTML_MODE_LEGACY));
            mStoreDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_store_description), Html.FROM_HTML_MODE_LEGACY));
            mRestaurantTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_restaurant_title), Html.FROM_HTML_MODE_LEGACY));
            mRestaurantSubtitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_restaurant_subtitle), Html.FROM_HTML_MODE_LEGACY));
            mRestaurantDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_restaurant_description), Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Pre-API-24 branch, using the single-argument Html.fromHtml; it must set the same
            // fourteen views as the branch above so both API levels show the same content.
            mDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_description)));
            mServicesTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_services_title)));
            mServicesDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_services_description)));
            mLibraryTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_library_title)));
            mLibraryDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_library_description)));
            mArchiveTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_archive_title)));
            mArchiveDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_archive_description)));
            mWineBarTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_wine_bar_title)));
            mWineBarDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_wine_bar_description)));
            mStoreTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_store_title)));
            mStoreDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_store_description)));
            mRestaurantTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_restaurant_title)));
            mRestaurantSubtitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_restaurant_subtitle)));
            mRestaurantDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.who_are_we_view_restaurant_description)));
        }

        // Update content descriptions
        mDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_description_for_accessibility) : null);
        // When the flag is true, screen readers announce the alternate accessibility string
        // instead of the visible text; null removes it so the visible text is announced again,
        // which keeps repeated toggling consistent.
        mServicesTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_services_title_for_accessibility) : null);
        mServicesDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_services_description_for_accessibility) : null);
        mLibraryTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_library_title_for_accessibility) : null);
        mLibraryDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_library_description_for_accessibility) : null);
        mArchiveTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_archive_title_for_accessibility) : null);
        mArchiveDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_archive_description_for_accessibility) : null);
        mWineBarTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_wine_bar_title_for_accessibility) : null);
        mWineBarDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_wine_bar_description_for_accessibility) : null);
        mStoreTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_store_title_for_accessibility) : null);
        mStoreDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_store_description_for_accessibility) : null);
        mRestaurantTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_restaurant_title_for_accessibility) : null);
        mRestaurantSubtitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_restaurant_subtitle_for_accessibility) : null);
        // The restaurant description is also a link view, but its content description changes only
        // the spoken text; the click handler still builds its URL from the displayed text.
        mRestaurantDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.who_are_we_view_restaurant_description_for_accessibility) : null);
    }
}
