/*
 * Builds a credits panel from an inflated layout of eleven text views, filling each with
 * HTML-rendered string resources and forwarding taps on the email line and the five license lines
 * to an OnCreditsListener. One refresh routine rebuilds text and content descriptions together
 * whenever the resources context or the accessibility flag changes, and the constructor runs it
 * once after looking up the views. Callers switch the six tappable lines between a link style
 * (enabled) and a plain style (disabled) with enableLinks and disableLinks; the constructor calls
 * neither. Clicks are dropped while no listener is set, including after destroy clears it.
 */
package com.zalnobex.museudodouro.ui.credits;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnobex.museudodouro.R;

public class CreditsView extends LinearLayout {

    private static final String TAG = CreditsView.class.getSimpleName();

    /**
     * License address handed unchanged to onOpenSourceLicenseSelected when the matching line is
     * tapped; the displayed text of that line is never used for it. The next four constants follow
     * the same rule for their libraries.
     */
    private static final String RETROFIT = "https://github.com/square/retrofit/blob/master/LICENSE.txt";

    private static final String OKHTTP = "https://github.com/square/okhttp/blob/master/LICENSE.txt";

    private static final String GSON = "https://github.com/google/gson/blob/master/LICENSE";

    private static final String GLIDE = "https://github.com/bumptech/glide/blob/master/LICENSE";

    private static final String GLIDE_TRANSFORMATIONS = "https://github.com/wasabeef/glide-transformations/blob/master/LICENSE";

    /**
     * Context used for every string lookup in updateCreditsView and for the text appearance calls
     * below API 23. The constructor sets it to the view's own context and a caller may replace it,
     * which redraws all text; passing null makes that redraw throw a NullPointerException, since
     * it is dereferenced without a check.
     */
    private Context mResourcesContext;

    /**
     * When true each view gets its own spoken description string; when false descriptions are
     * cleared. It starts false, so the first refresh run by the constructor clears them all.
     */
    private boolean mIsAccessibilityEnabled;

    /**
     * Receiver of click events; may be null, and every click handler checks for that before
     * calling it.
     */
    private OnCreditsListener mOnCreditsListener;

    @SuppressWarnings("unused")
    private View mRootView;

    private TextView mMuseumEntitiesTitleTV;

    private TextView mMuseumEntitiesDescriptionTV;

    private TextView mApplicationDevelopmentTitleTV;

    private TextView mApplicationDevelopmentCompanyTV;

    private TextView mApplicationDevelopmentCompanyEmailTV;

    private TextView mOpenSourceLicensesTitleTV;

    private TextView mOpenSourceLicensesRetrofitTV;

    private TextView mOpenSourceLicensesOkHttpTV;

    private TextView mOpenSourceLicensesGsonTV;

    private TextView mOpenSourceLicensesGlideTV;

    private TextView mOpenSourceLicensesGlideTransformationsTV;

    public CreditsView(Context context) {
        this(context, null);
    }

    public CreditsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's views to this view group, which is
        // what lets findViewById in initUI find them.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_credits, this);

        // Must run before setResourcesContext and configureLinks, because both dereference the
        // view fields it fills.
        initUI();

        setOrientation(VERTICAL);
        // Using the construction context as the default resources context also triggers the first
        // text refresh, while the accessibility flag is still false.
        setResourcesContext(context);
        configureLinks();
    }

    /**
     * Caches the eleven text views by id; each cast assumes the view with that id is a TextView,
     * otherwise a ClassCastException is thrown here during construction.
     */
    private void initUI() {
        mMuseumEntitiesTitleTV = (TextView) findViewById(R.id.view_credits_museum_entities_title);
        mMuseumEntitiesDescriptionTV = (TextView) findViewById(R.id.view_credits_museum_entities_description);
        mApplicationDevelopmentTitleTV = (TextView) findViewById(R.id.view_credits_application_development_title);
        mApplicationDevelopmentCompanyTV = (TextView) findViewById(R.id.view_credits_application_development_company);
        mApplicationDevelopmentCompanyEmailTV = (TextView) findViewById(R.id.view_credits_application_development_company_email);
        mOpenSourceLicensesTitleTV = (TextView) findViewById(R.id.view_credits_open_source_licenses_title);
        mOpenSourceLicensesRetrofitTV = (TextView) findViewById(R.id.view_credits_open_source_licenses_retrofit);
        mOpenSourceLicensesOkHttpTV = (TextView) findViewById(R.id.view_credits_open_source_licenses_okhttp);
        mOpenSourceLicensesGsonTV = (TextView) findViewById(R.id.view_credits_open_source_licenses_gson);
        mOpenSourceLicensesGlideTV = (TextView) findViewById(R.id.view_credits_open_source_licenses_glide);
        mOpenSourceLicensesGlideTransformationsTV = (TextView) findViewById(R.id.view_credits_open_source_licenses_glide_transformations);
    }

    /**
     * Replaces the context that strings are read from, then rebuilds all text and descriptions at
     * once, so a context whose resources differ shows up immediately.
     */
    public void setResourcesContext(Context context) {
        mResourcesContext = context;

        updateCreditsView();
    }

    /**
     * Only stores the callback; no click handler is re-registered, because the handlers read this
     * field at click time.
     */
    public void setOnCreditsListener(OnCreditsListener onCreditsListener) {
        mOnCreditsListener = onCreditsListener;
    }

    /**
     * Rebuilds text as well as content descriptions, although only the descriptions depend on the
     * flag.
     */
    public void setAccessibilityEnabled(boolean isEnabled) {
        mIsAccessibilityEnabled = isEnabled;

        updateCreditsView();
    }

    /**
     * Gives the six tappable lines the link style and enables them. On API 23 and later the
     * single-argument setTextAppearance is used; older releases only have the form that takes a
     * Context, so mResourcesContext supplies it there.
     */
    public void enableLinks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mApplicationDevelopmentCompanyEmailTV.setTextAppearance(R.style.CreditsViewLink);
            mOpenSourceLicensesRetrofitTV.setTextAppearance(R.style.CreditsViewLink);
            mOpenSourceLicensesOkHttpTV.setTextAppearance(R.style.CreditsViewLink);
            mOpenSourceLicensesGsonTV.setTextAppearance(R.style.CreditsViewLink);
            mOpenSourceLicensesGlideTV.setTextAppearance(R.style.CreditsViewLink);
            mOpenSourceLicensesGlideTransformationsTV.setTextAppearance(R.style.CreditsViewLink);
        } else {
            //noinspection deprecation
            mApplicationDevelopmentCompanyEmailTV.setTextAppearance(mResourcesContext, R.style.CreditsViewLink);
            //noinspection deprecation
            mOpenSourceLicensesRetrofitTV.setTextAppearance(mResourcesContext, R.style.CreditsViewLink);
            //noinspection deprecation
            mOpenSourceLicensesOkHttpTV.setTextAppearance(mResourcesContext, R.style.CreditsViewLink);
            //noinspection deprecation
            mOpenSourceLicensesGsonTV.setTextAppearance(mResourcesContext, R.style.CreditsViewLink);
            //noinspection deprecation
            mOpenSourceLicensesGlideTV.setTextAppearance(mResourcesContext, R.style.CreditsViewLink);
            //noinspection deprecation
            mOpenSourceLicensesGlideTransformationsTV.setTextAppearance(mResourcesContext, R.style.CreditsViewLink);
        }

        // Enabling is what lets taps reach the handlers set in configureLinks. Text appearance
        // changes only styling, so the text placed by updateCreditsView stays as it is.
        mApplicationDevelopmentCompanyEmailTV.setEnabled(true);
        mOpenSourceLicensesRetrofitTV.setEnabled(true);
        mOpenSourceLicensesOkHttpTV.setEnabled(true);
        mOpenSourceLicensesGsonTV.setEnabled(true);
        mOpenSourceLicensesGlideTV.setEnabled(true);
        mOpenSourceLicensesGlideTransformationsTV.setEnabled(true);
    }

    /**
     * Reverse of enableLinks: the same six lines take the plain description style and are
     * disabled, and a disabled view does not deliver taps to its click listener, so no callback
     * fires until enableLinks is called.
     */
    public void disableLinks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mApplicationDevelopmentCompanyEmailTV.setTextAppearance(R.style.CreditsViewDescription);
            mOpenSourceLicensesRetrofitTV.setTextAppearance(R.style.CreditsViewDescription);
            mOpenSourceLicensesOkHttpTV.setTextAppearance(R.style.CreditsViewDescription);
            mOpenSourceLicensesGsonTV.setTextAppearance(R.style.CreditsViewDescription);
            mOpenSourceLicensesGlideTV.setTextAppearance(R.style.CreditsViewDescription);
            mOpenSourceLicensesGlideTransformationsTV.setTextAppearance(R.style.CreditsViewDescription);
        } else {
            //noinspection deprecation
            mApplicationDevelopmentCompanyEmailTV.setTextAppearance(mResourcesContext, R.style.CreditsViewDescription);
            //noinspection deprecation
            mOpenSourceLicensesRetrofitTV.setTextAppearance(mResourcesContext, R.style.CreditsViewDescription);
            //noinspection deprecation
            mOpenSourceLicensesOkHttpTV.setTextAppearance(mResourcesContext, R.style.CreditsViewDescription);
            //noinspection deprecation
            mOpenSourceLicensesGsonTV.setTextAppearance(mResourcesContext, R.style.CreditsViewDescription);
            //noinspection deprecation
            mOpenSourceLicensesGlideTV.setTextAppearance(mResourcesContext, R.style.CreditsViewDescription);
            //noinspection deprecation
            mOpenSourceLicensesGlideTransformationsTV.setTextAppearance(mResourcesContext, R.style.CreditsViewDescription);
        }

        mApplicationDevelopmentCompanyEmailTV.setEnabled(false);
        mOpenSourceLicensesRetrofitTV.setEnabled(false);
        mOpenSourceLicensesOkHttpTV.setEnabled(false);
        mOpenSourceLicensesGsonTV.setEnabled(false);
        mOpenSourceLicensesGlideTV.setEnabled(false);
        mOpenSourceLicensesGlideTransformationsTV.setEnabled(false);
    }

    /**
     * Only clears the listener; the click handlers stay attached but find null and do nothing, and
     * a later setOnCreditsListener makes them work again.
     */
    public void destroy() {
        mOnCreditsListener = null;
    }

    /**
     * Registers one handler per tappable line. Each reads mOnCreditsListener when the click
     * happens, not when it is registered, so setting or clearing the listener later needs no
     * re-registration.
     */
    private void configureLinks() {
        mApplicationDevelopmentCompanyEmailTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCreditsListener != null) {
                    // Passes the rendered text of the email line, so HTML tags in the string
                    // resource are not part of the value the listener receives; after a refresh
                    // with other resources, later clicks report the new text.
                    mOnCreditsListener.onEmailSelected(mApplicationDevelopmentCompanyEmailTV.getText()
                            .toString());
                }
            }
        });

        mOpenSourceLicensesRetrofitTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCreditsListener != null) {
                    // Sends the fixed constant rather than anything shown on screen; the other
                    // four license handlers below do the same with their own constants.
                    mOnCreditsListener.onOpenSourceLicenseSelected(RETROFIT);
                }
            }
        });

        mOpenSourceLicensesOkHttpTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCreditsListener != null) {
                    mOnCreditsListener.onOpenSourceLicenseSelected(OKHTTP);
                }
            }
        });

        mOpenSourceLicensesGsonTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCreditsListener != null) {
                    mOnCreditsListener.onOpenSourceLicenseSelected(GSON);
                }
            }
        });

        mOpenSourceLicensesGlideTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCreditsListener != null) {
                    mOnCreditsListener.onOpenSourceLicenseSelected(GLIDE);
                }
            }
        });

        mOpenSourceLicensesGlideTransformationsTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCreditsListener != null) {
                    mOnCreditsListener.onOpenSourceLicenseSelected(GLIDE_TRANSFORMATIONS);
                }
            }
        });
    }

    /**
     * Rereads every string from mResourcesContext, renders it as HTML, then sets or clears the
     * spoken descriptions. All eleven views are refreshed on each call, so callers never need to
     * track which part changed.
     */
    private void updateCreditsView() {
        // Html.fromHtml with a mode flag exists from API 24; FROM_HTML_MODE_LEGACY matches the
        // block handling of the single-argument form used in the else branch, so both paths render
        // the same resources alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mMuseumEntitiesTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_museum_entities_title), Html.FROM_HTML_MODE_LEGACY));
            mMuseumEntitiesDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_museum_entities_description), Html.FROM_HTML_MODE_LEGACY));
            mApplicationDevelopmentTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_application_development_title), Html.FROM_HTML_MODE_LEGACY));
            mApplicationDevelopmentCompanyTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_application_development_company), Html.FROM_HTML_MODE_LEGACY));
            mApplicationDevelopmentCompanyEmailTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_application_development_company_email), Html.FROM_HTML_MODE_LEGACY));
            mOpenSourceLicensesTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_title), Html.FROM_HTML_MODE_LEGACY));
            mOpenSourceLicensesRetrofitTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_retrofit), Html.FROM_HTML_MODE_LEGACY));
            mOpenSourceLicensesOkHttpTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_okhttp), Html.FROM_HTML_MODE_LEGACY));
            mOpenSourceLicensesGsonTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_gson), Html.FROM_HTML_MODE_LEGACY));
            mOpenSourceLicensesGlideTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_glide), Html.FROM_HTML_MODE_LEGACY));
            mOpenSourceLicensesGlideTransformationsTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_glide_transformations), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mMuseumEntitiesTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_museum_entities_title)));
            mMuseumEntitiesDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_museum_entities_description)));
            mApplicationDevelopmentTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_application_development_title)));
            mApplicationDevelopmentCompanyTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_application_development_company)));
            mApplicationDevelopmentCompanyEmailTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_application_development_company_email)));
            mOpenSourceLicensesTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_title)));
            mOpenSourceLicensesRetrofitTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_retrofit)));
            mOpenSourceLicensesOkHttpTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_okhttp)));
            mOpenSourceLicensesGsonTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_gson)));
            mOpenSourceLicensesGlideTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_glide)));
            mOpenSourceLicensesGlideTransformationsTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.credits_view_open_source_licenses_glide_transformations)));
        }

        // With accessibility on, each view gets a separate description string; with it off, null
        // removes any earlier description so accessibility services fall back to the visible text.
        // Switching the flag back to false therefore undoes the descriptions set by an earlier
        // true.
        mMuseumEntitiesTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_museum_entities_title_for_accessibility) : null);
        mMuseumEntitiesDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_museum_entities_description_for_accessibility) : null);
        mApplicationDevelopmentTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_application_development_title_for_accessibility) : null);
        mApplicationDevelopmentCompanyTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_application_development_company_for_accessibility) : null);
        mApplicationDevelopmentCompanyEmailTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_application_development_company_email_for_accessibility) : null);
        mOpenSourceLicensesTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_open_source_licenses_title_for_accessibility) : null);
        mOpenSourceLicensesRetrofitTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_open_source_licenses_retrofit_for_accessibility) : null);
        mOpenSourceLicensesOkHttpTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_open_source_licenses_okhttp_for_accessibility) : null);
        mOpenSourceLicensesGsonTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_open_source_licenses_gson_for_accessibility) : null);
        mOpenSourceLicensesGlideTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_open_source_licenses_glide_for_accessibility) : null);
        mOpenSourceLicensesGlideTransformationsTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.credits_view_open_source_licenses_glide_transformations_for_accessibility) : null);
    }

    /**
     * Callbacks for taps on the credits lines; they are invoked from the views' click handlers,
     * which run on the UI thread.
     */
    public interface OnCreditsListener {

        /**
         * Receives the email line's displayed text converted to a plain string.
         */
        void onEmailSelected(String email);

        /**
         * Receives one of the five license address constants declared at the top of the class.
         */
        void onOpenSourceLicenseSelected(String openSourceLicenseLink);

    }

}
