/*
 * Compound view that inflates a layout holding a scrollable title and description, and exposes
 * setters for their text. The three child views are looked up once in the constructor, so the
 * setters work any time after construction. Setting a new description also scrolls the content
 * back to the top.
 */
package com.zalnobex.museudodouro.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zalnobex.museudodouro.R;

public class TextualDescriptionView extends RelativeLayout {
    private static final String TAG = "TextualDescriptionView";

    private View mRootView;

    private NestedScrollView mNestedScrollView;
    private TextView mTitleTV;
    private TextView mDescriptionTV;

    public TextualDescriptionView(Context context) {
        this(context, null);
    }

    public TextualDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextualDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this as root attaches the layout's children directly under this
        // RelativeLayout, so the findViewById calls below search them.
        mRootView = inflate(context, R.layout.view_textual_description, this);

        mNestedScrollView = (NestedScrollView) findViewById(R.id.view_textual_description_nested_scroll_view);
        mTitleTV = (TextView) findViewById(R.id.view_textual_description_title);
        mDescriptionTV = (TextView) findViewById(R.id.view_textual_description_description);
    }

    public void setTitle(String title) {
        mTitleTV.setText(title);
    }

    public void setDescription(String description) {
        mDescriptionTV.setText(description);
        // Resets the scroll so a new description is not shown partway down, at the previous text's
        // scroll offset.
        mNestedScrollView.smoothScrollTo(0, 0);
    }

    public void destroy() {

    }
}
