/*
 * Shows a list of rows inside either a vertical NestedScrollView or a HorizontalScrollView, each
 * wrapping a LinearLayout, both inflated from one layout. Only the scroll view matching the
 * current orientation is visible. Rows come from a listener: updateList clears both content
 * layouts, then for each index inflates the listener's layout, lets it bind data, and appends the
 * row. Setting a listener does not build rows by itself. The caller must then call
 * notifyDataChanged or setListOrientation.
 */
package com.zalnobex.customlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class CustomListView extends RelativeLayout {


    /**
     * Read from the clv_orientation attribute. setListOrientation treats any value other than
     * HORIZONTAL as vertical, but updateList adds rows only for exactly VERTICAL or HORIZONTAL.
     */
    public final static int VERTICAL = 1;
    public final static int HORIZONTAL = 2;

    /**
     * These are the widget's own codes, not View's over-scroll constants. setListOverScrollMode
     * maps them, and any value other than 1 or 2 behaves as OVER_SCROLL_NEVER.
     */
    public final static int OVER_SCROLL_ALWAYS = 1;
    public final static int OVER_SCROLL_IF_CONTENT_SCROLLS = 2;
    public final static int OVER_SCROLL_NEVER = 3;

    private final static String TAG = "CustomListView";


    private View mRootView;
    private NestedScrollView mVerticalScrollView;
    private LinearLayout mVerticalContentLayout;
    private HorizontalScrollView mHorizontalScrollView;
    private LinearLayout mHorizontalContentLayout;

    /**
     * Supplies the row count, the row layout and the binding. While it is null, updateList and
     * updateItem do nothing.
     */
    private OnCustomListListener mOnCustomListListener;

    private int mOrientation;
    private int mOverScrollMode;


    public CustomListView(@NonNull Context context) {
        this(context, null);
    }

    public CustomListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this view is passed as the root with attaching on, the call returns this view
        // itself. updateList uses it only as the parent for reading row layout params.
        mRootView = inflate(context, R.layout.view_custom_list, this);
        mVerticalScrollView =
                (NestedScrollView) findViewById(R.id.view_custom_list_vertical_scroll_view);
        mVerticalContentLayout =
                (LinearLayout) findViewById(R.id.view_custom_list_vertical_content_layout);
        mHorizontalScrollView =
                (HorizontalScrollView) findViewById(R.id.view_custom_list_horizontal_scroll_view);
        mHorizontalContentLayout =
                (LinearLayout) findViewById(R.id.view_custom_list_horizontal_content_layout);


        int orientation = VERTICAL;
        int overScrollMode = OVER_SCROLL_ALWAYS;

        // attrs is null when the view is built from code, so the defaults VERTICAL and
        // OVER_SCROLL_ALWAYS apply.
        if (attrs != null) {
            TypedArray styledAttributes =
                    context.obtainStyledAttributes(attrs, R.styleable.CustomListView);
            orientation =
                    styledAttributes.getInt(R.styleable.CustomListView_clv_orientation, VERTICAL);
            overScrollMode =
                    styledAttributes.getInt(
                            R.styleable.CustomListView_clv_overScrollMode,
                            OVER_SCROLL_ALWAYS);

            styledAttributes.recycle();
        }

        // These setters touch the scroll views, so they must run after the findViewById calls. No
        // listener exists yet, so the updateList call inside builds nothing.
        setListOrientation(orientation);
        setListOverScrollMode(overScrollMode);
    }

    public void setOnCustomListListener(OnCustomListListener onCustomListListener) {
        mOnCustomListListener = onCustomListListener;
    }

    public int getListOrientation() {
        return mOrientation;
    }

    /**
     * The value is stored as given even when it is neither constant. The list is then rebuilt for
     * the new orientation.
     */
    public void setListOrientation(int orientation) {
        if (orientation == HORIZONTAL) {
            mVerticalScrollView.setVisibility(GONE);
            mVerticalScrollView.setEnabled(false);
            mVerticalContentLayout.setEnabled(false);
            mHorizontalScrollView.setVisibility(VISIBLE);
            mHorizontalScrollView.setEnabled(true);
            mHorizontalContentLayout.setEnabled(true);
        } else {
            mVerticalScrollView.setVisibility(VISIBLE);
            mVerticalScrollView.setEnabled(true);
            mVerticalContentLayout.setEnabled(true);
            mHorizontalScrollView.setVisibility(GONE);
            mHorizontalScrollView.setEnabled(false);
            mHorizontalContentLayout.setEnabled(false);
        }

        mOrientation = orientation;
        updateList();
    }

    public int getListOverScrollMode() {
        return mOverScrollMode;
    }

    public void setListOverScrollMode(int overScrollMode) {
        if (overScrollMode == OVER_SCROLL_ALWAYS) {
            mVerticalScrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            mHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        } else if (overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS) {
            mVerticalScrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            mHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        } else {
            mVerticalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mOverScrollMode = overScrollMode;
    }

    public void notifyDataChanged() {
        updateList();
    }

    /**
     * Only rebinds a row that already exists. The position is not range-checked; getChildAt yields
     * null when it is out of range, and bindData then receives null.
     */
    public void notifyItemDataChanged(int position) {
        updateItem(position);
    }

    /**
     * After this, notify calls do nothing until a new listener is set.
     */
    public void destroy() {
        mVerticalContentLayout.removeAllViews();
        mHorizontalContentLayout.removeAllViews();
        mOnCustomListListener = null;
    }


    //<editor-fold desc="private methods">

    private void updateList() {
        if (mOnCustomListListener != null) {
            // Both layouts are cleared, so after an orientation switch the hidden layout keeps no
            // old rows.
            mVerticalContentLayout.removeAllViews();
            mHorizontalContentLayout.removeAllViews();
            // The size is re-read on every pass. For example, a size of 3 inflates and adds rows
            // at 0, 1 and 2.
            for (int i = 0; i < mOnCustomListListener.getListSize(); i++) {
                int layoutId = mOnCustomListListener.getLayoutId();
                switch (mOrientation) {
                    case VERTICAL:
                        // Passing the root with attaching off lets the row's own layout attributes
                        // resolve. The row stays unattached until addView puts it in the
                        // LinearLayout.
                        View verticalRow = LayoutInflater.from(mVerticalContentLayout.getContext()).inflate(layoutId, (RelativeLayout) mRootView, false);
                        mOnCustomListListener.bindData(verticalRow, i);
                        mVerticalContentLayout.addView(verticalRow, i);
                        break;
                    case HORIZONTAL:
                        View horizontalRow = LayoutInflater.from(mHorizontalContentLayout.getContext()).inflate(layoutId, (RelativeLayout) mRootView, false);
                        mOnCustomListListener.bindData(horizontalRow, i);
                        mHorizontalContentLayout.addView(horizontalRow, i);
                        break;
                }
            }
        }
    }

    private void updateItem(int position) {
        if (mOnCustomListListener != null) {
            View view;
            switch (mOrientation) {
                case VERTICAL:
                    view = mVerticalContentLayout.getChildAt(position);

                    break;
                case HORIZONTAL:
                    view = mHorizontalContentLayout.getChildAt(position);
                    break;
                // When the orientation is neither constant, the listener binds into a new View
                // that is never shown.
                default:
                    view = new View(getContext());
                    break;
            }
            mOnCustomListListener.bindData(view, position);
        }
    }

    //</editor-fold>

    //<editor-fold desc="interfaces">
    public interface OnCustomListListener {
        int getListSize();

        int getLayoutId();

        void bindData(View view, int position);
    }
    //</editor-fold>
}
