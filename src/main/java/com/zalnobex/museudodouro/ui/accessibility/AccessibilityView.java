/*
 * A vertical LinearLayout that inflates the accessibility layout and shows an HTML-formatted
 * description in one TextView. The text is rebuilt each time the resource context or the
 * accessibility flag changes. While the flag is on, the TextView also gets a separate spoken
 * description. While it is off, that description is cleared.
 */
package com.zalnobex.museudodouro.ui.accessibility;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnobex.museudodouro.R;

public class AccessibilityView extends LinearLayout {

    private static final String TAG = "AccessibilityView";

    private View mRootView;

    private TextView mDescriptionTV;

    private boolean mIsAccessibilityEnabled;

    /**
     * Context used to look up strings. By default it is the construction context, and
     * setResourcesContext can replace it.
     */
    private Context mResourcesContext;


    public AccessibilityView(Context context) {
        this(context, null);
    }

    public AccessibilityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccessibilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as parent adds the layout's children to this LinearLayout.
        mRootView = inflate(context, R.layout.view_accessibility, this);

        mDescriptionTV = (TextView) findViewById(R.id.view_accessibility_description);

        setOrientation(VERTICAL);

        // This runs last because updateAccessibilityView needs mDescriptionTV to be found already.
        setResourcesContext(context);
    }


    public void setResourcesContext(Context context) {
        mResourcesContext = context;

        updateAccessibilityView();
    }

    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        this.mIsAccessibilityEnabled = isAccessibilityEnabled;

        updateAccessibilityView();
    }


    private void updateAccessibilityView() {
        // The two-argument Html.fromHtml exists only from API 24, so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.accessibility_view_description), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.accessibility_view_description)));
        }

        // A null content description lets screen readers fall back to the visible text when
        // accessibility is off.
        mDescriptionTV.setContentDescription(mIsAccessibilityEnabled
                ? mResourcesContext.getString(R.string.accessibility_view_description_for_accessibility) : null);
    }

    public void destroy() {

    }
}
