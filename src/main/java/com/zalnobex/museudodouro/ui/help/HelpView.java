/*
 * Shows help tips one per page in a paged viewer, with a title bar, a "current of total" counter
 * and previous/next buttons. The constructor inflates the layout, finds the widgets, renders the
 * texts and wires the page viewer and the buttons; tips arrive later through setTips. The page
 * viewer pulls page count and content from a layout listener that reads mTips. It reports page
 * changes back to pageChanged, which updates the counter, the button labels and enabled state, and
 * starts an animated tip image. Closing, either from the close button or from next on the last
 * tip, goes out through OnHelpListener. destroy releases the viewer and drops the tips, the page
 * cache and the listeners.
 */
package com.zalnobex.museudodouro.ui.help;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalnobex.museudodouro.R;
import com.zalnobex.pageviewer.PageViewer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HelpView extends RelativeLayout {
    private static final String TAG = "HelpView";
    private View mRootView;
    private AppBarLayout mAppBarLayout;
    private TextView mAppBarLayoutTitleTV;
    private ImageButton mAppBarLayoutCloseBtn;
    private TextView mCurrentTipTV;
    private PageViewer mPageViewer;
    private Button mPreviousBtn;
    private Button mNextBtn;
    /**
     * Context whose resources supply every text shown, including page descriptions; it can be
     * swapped through setResourcesContext.
     */
    private Context mResourcesContext;
    /**
     * Null until the first setTips and again after destroy; getCount treats null as zero pages.
     */
    private List<Tip> mTips;
    /**
     * Bound view per page index. bindData fills it, and pageChanged reads it to find the image to
     * animate.
     */
    private Map<Integer, View> mPages;
    private PageViewer.OnPageLayoutListener mOnPageLayoutListener;
    private PageViewer.OnPageViewerListener mOnPageViewerListener;
    private OnHelpListener mOnHelpListener;
    private boolean mIsAccessibilityEnabled;

    public HelpView(Context context) {
        this(context, null);
    }

    public HelpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRootView = inflate(context, R.layout.view_help, this);
        mAppBarLayout = findViewById(R.id.view_help_app_bar_layout);
        mAppBarLayoutTitleTV = findViewById(R.id.view_help_title);
        mAppBarLayoutCloseBtn = findViewById(R.id.view_help_close_btn);
        mCurrentTipTV = findViewById(R.id.view_help_current_tip);
        mPageViewer = findViewById(R.id.view_help_page_viewer);
        mPreviousBtn = findViewById(R.id.view_help_previous_btn);
        mNextBtn = findViewById(R.id.view_help_next_btn);
        // Runs before configurePageViewer, so the first render happens with no tips and no page
        // listeners attached.
        setResourcesContext(context);
        configurePageViewer();
        // Both navigation buttons start disabled here and are enabled only by the first
        // pageChanged, that is, once tips are set.
        configureButtons();
    }

    public void setResourcesContext(Context resourcesContext) {
        mResourcesContext = resourcesContext;
        // Re-reads all texts from the new context and asks the viewer to refresh its pages, whose
        // bindData also reads descriptions from this context.
        updateHelpView();
    }

    public void setOnHelpListener(OnHelpListener onHelpListener) {
        mOnHelpListener = onHelpListener;
    }

    public void setAccessibilityEnabled(boolean accessibilityEnabled) {
        mIsAccessibilityEnabled = accessibilityEnabled;
        updateHelpView();
    }

    public List<Tip> getTips() {
        return mTips;
    }

    public void setTips(List<Tip> newTips) {
        // Goes back to the first page before the list changes, so the current index is valid for
        // the new tips; this is skipped while the viewer has no pages.
        if (mPageViewer.getPageCount() > 0) {
            mPageViewer.setCurrentPage(0, false);
        }
        if (mPages == null) {
            mPages = new LinkedHashMap<>();
        }
        if (mTips == null) {
            mTips = new ArrayList<>();
        }
        // Drops cached page views, which belong to the old tips; bindData refills the cache as
        // pages are bound.
        mPages.clear();
        // Copies before clearing, so passing the list returned by getTips (mTips itself) does not
        // empty the input before it is re-added.
        List<Tip> copy = new ArrayList<>(newTips);
        mTips.clear();
        mTips.addAll(copy);
        mPageViewer.notifyDataChanged();
        // Refreshes the counter and buttons for the current page, which is page 0 whenever the
        // viewer already had pages.
        pageChanged(mPageViewer.getCurrentPage());
    }

    public Tip getTip(int index) {
        return mTips.get(index);
    }

    public void setTip(int index, Tip newTip) {
        // Replaces one tip in place without resetting the page or the cached views. It requires
        // setTips to have run and an index from 0 to size-1, otherwise the list access throws.
        mTips.set(index, newTip);
        mPageViewer.notifyDataChanged();
    }

    public void destroy() {
        // Must follow at least one setTips, since mPages and mTips are used directly here;
        // afterwards getTips returns null.
        mPageViewer.destroy();

        mPages.clear();
        mPages = null;
        mTips.clear();
        mTips = null;
        mOnPageLayoutListener = null;
        mOnPageViewerListener = null;
        mOnHelpListener = null;
    }

    private void configurePageViewer() {
        mOnPageLayoutListener = new PageViewer.OnPageLayoutListener() {
            @Override
            public int getCount() {
                // Null tips give zero pages, so the viewer can ask for its count before setTips.
                return mTips == null ? 0 : mTips.size();
            }

            @Override
            public int getLayoutId(int page) {
                return R.layout.view_help_tip;
            }

            @Override
            public void bindData(View pageView, int page) {
                Tip tip = mTips.get(page);
                TextView descriptionTV = pageView.findViewById(R.id.view_help_tip_description);
                ImageView imageView = pageView.findViewById(R.id.view_help_tip_image);
                // Tip strings hold numeric resource ids. The description string is parsed to a
                // string id and resolved in mResourcesContext, and the image string is parsed to a
                // drawable id. A non-numeric string throws NumberFormatException.
                descriptionTV.setText(mResourcesContext.getString(Integer.parseInt(tip.getImageDescription())));
                imageView.setImageResource(Integer.parseInt(tip.getImageFilename()));
                // Caches the bound view so pageChanged can start its animation when that page is
                // shown.
                mPages.put(page, pageView);
            }
        };

        mOnPageViewerListener = new PageViewer.OnPageViewerListener() {
            @Override
            public void onPageChanged(int page) {
                pageChanged(page);
            }

            @Override
            public void onConcluded() {
            }
        };

        mPageViewer.setOnPageLayoutListener(mOnPageLayoutListener);
        mPageViewer.setOnPageViewerListener(mOnPageViewerListener);
        mPageViewer.setPageTransitionEnabled(false);
    }

    private void configureButtons() {
        mAppBarLayoutCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnHelpListener != null) {
                    mOnHelpListener.onCloseBtnClicked();
                }
            }
        });

        mPreviousBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on pageChanged disabling this button on page 0, so a click never asks for
                // page -1.
                int previousPage = mPageViewer.getCurrentPage() - 1;
                mPageViewer.setCurrentPage(previousPage, true);
            }
        });

        mNextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int nextPage = mPageViewer.getCurrentPage() + 1;
                // Past the last tip this button closes help instead of paging. With 8 tips on page
                // 7, nextPage is 8, which is >= 8, so the listener is told.
                if (nextPage >= mTips.size()) {
                    if (mOnHelpListener != null) {
                        mOnHelpListener.onCloseBtnClicked();
                    }
                } else {
                    mPageViewer.setCurrentPage(nextPage, true);
                }
            }
        });

        mPreviousBtn.setEnabled(false);
        mNextBtn.setEnabled(false);
    }

    private void pageChanged(int page) {
        // Null when the page has not been bound yet; then only the counter and buttons are
        // updated.
        View view = mPages.get(page);

        if (view != null) {
            ImageView imageView = view.findViewById(R.id.view_help_tip_image);
            // Starts frame animations only; static images are left as they are.
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) imageView.getDrawable()).start();
            }
        }

        // The counter is 1-based: page 0 of 8 tips reads 1 and 8.
        mCurrentTipTV.setText(mResourcesContext.getString(R.string.help_view_current_tip, (page + 1), mTips.size()));
        // Next is usable whenever a page is shown, because on the last page it closes help.
        mNextBtn.setEnabled(true);

        // A single tip, or none, gets the exit label and no previous, since the only page is both
        // first and last.
        if (mTips.size() <= 1) {
            mPreviousBtn.setEnabled(false);
            mNextBtn.setText(mResourcesContext.getString(R.string.help_view_exit_btn));
        } else if (page == 0) {
            mPreviousBtn.setEnabled(false);
            mNextBtn.setText(mResourcesContext.getString(R.string.help_view_next_btn));
        } else if (page == mTips.size() - 1) {
            mPreviousBtn.setEnabled(true);
            mNextBtn.setText(mResourcesContext.getString(R.string.help_view_exit_btn));
        } else {
            mPreviousBtn.setEnabled(true);
            mNextBtn.setText(mResourcesContext.getString(R.string.help_view_next_btn));
        }
    }

    /**
     * Before tips are set the counter reads 0 and 0. The next label reads "exit" on the last
     * tip and "next" otherwise.
     */
    private void updateHelpView() {
        mAppBarLayoutTitleTV.setText(mResourcesContext.getString(R.string.help_view_title));

        if (mTips != null) {
            mCurrentTipTV.setText(mResourcesContext.getString(R.string.help_view_current_tip, (mPageViewer.getCurrentPage() + 1), mTips.size()));
        } else {
            mCurrentTipTV.setText(mResourcesContext.getString(R.string.help_view_current_tip, 0, 0));
        }

        mPreviousBtn.setText(mResourcesContext.getString(R.string.help_view_previous_btn));
        // With an empty list, size minus one is -1, so any page counts as last and the label reads
        // exit; with null tips it reads next.
        boolean isLastTip = mTips != null && mPageViewer.getCurrentPage() >= mTips.size() - 1;
        mNextBtn.setText(mResourcesContext.getString(isLastTip ? R.string.help_view_exit_btn : R.string.help_view_next_btn));
        // Asks the viewer to refresh its pages so bound descriptions are read again from
        // mResourcesContext.
        mPageViewer.notifyDataChanged();
    }

    /**
     * Pair of strings which, as the presenter fills them and bindData reads them, hold a drawable
     * id and a string id in decimal form.
     */
    public static class Tip {
        private String mImageFilename;
        private String mImageDescription;

        public Tip(String imageFilename, String imageDescription) {
            this.mImageFilename = imageFilename;
            this.mImageDescription = imageDescription;
        }

        public String getImageFilename() {
            return mImageFilename;
        }

        public String getImageDescription() {
            return mImageDescription;
        }
    }

    /**
     * Called when help should close, from the app bar close button and from next on the last tip.
     */
    public interface OnHelpListener {
        void onCloseBtnClicked();
    }
}
