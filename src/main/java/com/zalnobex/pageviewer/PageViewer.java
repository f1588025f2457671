/*
 * Wraps a CustomViewPager in a layout that reads its setup from XML attributes and shows pages
 * supplied by an OnPageLayoutListener through a PageViewerAdapter. Pages change by hand, or
 * through a ChangePageAutomaticallyHandler that receives START, PAUSE and STOP messages; the mode
 * decides whether swiping is allowed. Two flags, started and stopped, hold the presentation state:
 * this class sets them at setup and in startPresentation, and other changes come through their
 * public setters. The pager and handler must exist before any setter runs. destroy leaves the
 * handler null, so no presentation or duration call may follow it.
 */
package com.zalnobex.pageviewer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalnobex.pageviewer.adapter.PageViewerAdapter;
import com.zalnobex.pageviewer.custom_view.CustomViewPager;
import com.zalnobex.pageviewer.handler.ChangePageAutomaticallyHandler;
import com.zalnobex.pageviewer.page_transformer.PageTransformerFactory;

public class PageViewer extends RelativeLayout {
    public static final int MANUAL_MODE = 1;
    public static final int SEMI_AUTOMATIC_MODE = 2;
    public static final int AUTOMATIC_MODE = 3;

    public static final int SLIDE_TRANSITION = 1;
    public static final int FADE_TRANSITION = 2;
    public static final int ZOOM_OUT_TRANSITION = 3;
    public static final int DEPTH_TRANSITION = 4;

    private static final String TAG = "PageViewer";
    public static final int PAGE_DURATION = 4000;

    private View mRootView;
    private CustomViewPager mViewPager;
    private OnPageLayoutListener mOnPageLayoutListener;
    private OnPageViewerListener mOnPageViewerListener;

    private int mMode;
    private int mPageTransition;
    private ChangePageAutomaticallyHandler mHandler;
    private int mPageDuration;
    private boolean mIndeterminate;
    private boolean mPresentationStarted;
    private boolean mPresentationStopped;

    public PageViewer(Context context) {
        this(context, null);
    }

    public PageViewer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageViewer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflate view
        mRootView = inflate(context, R.layout.layout_page_viewer, this);
        mViewPager = mRootView.findViewById(R.id.layout_page_viewer_view_pager);

        // Initialize attributes
        boolean fillAllSpace = true;
        int viewPagerBackground = 0;
        int mode = MANUAL_MODE;
        int pageTransition = SLIDE_TRANSITION;
        // -1 marks "not given", so the pager keeps its own scroll duration unless the attribute is
        // set.
        int pageTransitionDuration = -1;
        int pageDuration = PAGE_DURATION;
        boolean indeterminate = false;

        // Configure attributes (if there's passed)
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageViewer);
            fillAllSpace = ta.getBoolean(R.styleable.PageViewer_pv_fillAllSpace, true);
            viewPagerBackground = ta.getResourceId(R.styleable.PageViewer_pv_background, 0);
            mode = ta.getInt(R.styleable.PageViewer_pv_mode, MANUAL_MODE);
            pageTransition = ta.getInt(R.styleable.PageViewer_pv_pageTransition, SLIDE_TRANSITION);
            pageTransitionDuration = ta.getInt(R.styleable.PageViewer_pv_pageTransitionDuration, -1);
            pageDuration = ta.getInt(R.styleable.PageViewer_pv_pageDuration, PAGE_DURATION);
            indeterminate = ta.getBoolean(R.styleable.PageViewer_pv_indeterminate, false);
            ta.recycle();
        }

        // Initialize configs
        this.configureViewPager();
        this.configureHandler();

        // Set configs
        this.setFillAllSpace(fillAllSpace);
        this.setViewPagerBackground(viewPagerBackground);
        this.setMode(mode);
        this.setPageTransition(pageTransition);
        if (pageTransitionDuration != -1) this.setPageTransitionDuration(pageTransitionDuration);
        this.setPageDuration(pageDuration);
        this.setIndeterminate(indeterminate);
    }

    public boolean fillAllSpace() {
        return mViewPager.fillAllSpace();
    }

    public void setFillAllSpace(boolean mFillAllSpace) {
        mViewPager.setFillAllSpace(mFillAllSpace);
    }

    /**
     * resid may be 0, the default when no background attribute is given, and 0 clears any
     * background.
     */
    @SuppressWarnings("ResourceType")
    public void setViewPagerBackground(int resid) {
        mViewPager.setBackgroundResource(resid);
    }

    public int getMode() {
        return mMode;
    }

    /**
     * The running presentation is stopped before mMode changes. Automatic mode turns off swiping,
     * while manual and semi-automatic modes keep it.
     */
    public void setMode(int mode) {
        if (mode == MANUAL_MODE && this.isPresentationStarted()) {
            this.stopPresentation();
        }

        this.setPageTransitionEnabled(mode != AUTOMATIC_MODE);

        this.mMode = mode;
    }

    public int getPageTransition() {
        return mPageTransition;
    }

    public void setPageTransition(int transition) {
        // The false argument keeps the normal drawing order; the factory maps the transition
        // constant to a transformer.
        mViewPager.setPageTransformer(false, PageTransformerFactory.getPageTransformer(transition));

        mPageTransition = transition;
    }

    public int getPageTransitionDuration() {
        return mViewPager.getScrollDuration();
    }

    public void setPageTransitionDuration(int duration) {
        mViewPager.setScrollDuration(duration);
    }

    public int getPageDuration() {
        return mPageDuration;
    }

    /**
     * Also replaces the PAGE_DURATION delay the handler was created with.
     */
    public void setPageDuration(int duration) {
        mHandler.setDelay(duration);

        mPageDuration = duration;
    }

    public boolean isIndeterminate() {
        return mIndeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        mIndeterminate = indeterminate;
    }

    public boolean pageTransitionEnabled() {
        return mViewPager.isScrollEnabled();
    }

    public void setPageTransitionEnabled(boolean enabled) {
        mViewPager.setScrollEnabled(enabled);
    }

    public void setOnPageLayoutListener(OnPageLayoutListener listener) {
        mOnPageLayoutListener = listener;
    }

    public void setOnPageViewerListener(OnPageViewerListener listener) {
        mOnPageViewerListener = listener;
    }

    public int getCurrentPage() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentPage(int page, boolean animated) {
        mViewPager.setCurrentItem(page, animated);
    }

    /**
     * Gives 0 when there is no adapter, as after destroy.
     */
    public int getPageCount() {
        PageViewerAdapter adapter = ((PageViewerAdapter) mViewPager.getAdapter());
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Wraps around, and does nothing with one page or none. Example: with 3 pages on page 2, the
     * next page is 0.
     */
    public void nextPage() {
        if (this.getPageCount() > 1) {
            int currentPage = this.getCurrentPage();
            int nextPage = currentPage == this.getPageCount() - 1 ? 0 : (currentPage + 1);

            this.setCurrentPage(nextPage, true);
        }
    }

    /**
     * Wraps around: with 3 pages on page 0, the previous page is 2.
     */
    public void previousPage() {
        if (this.getPageCount() > 1) {
            int currentPage = this.getCurrentPage();
            int previousPage = currentPage == 0 ? (this.getPageCount() - 1) : (currentPage - 1);

            this.setCurrentPage(previousPage, true);
        }
    }

    /**
     * Because the adapter returns POSITION_NONE, every page is inflated and bound again. Call this
     * after setting the layout listener so the pager picks up the new count.
     */
    public void notifyDataChanged() {
        PageViewerAdapter pageAdapter = ((PageViewerAdapter) mViewPager.getAdapter());

        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignored in manual mode or while already running. After a stop, and on the first start, it
     * jumps to page 0 without animation before sending START.
     */
    public void startPresentation() {
        if (this.getMode() != MANUAL_MODE && !this.isPresentationStarted()) {
            if (this.isPresentationStopped()) {
                this.setCurrentPage(0, false);
                this.setPresentationStopped(false);
            }

            mHandler.sendEmptyMessage(ChangePageAutomaticallyHandler.START);
        }
    }

    /**
     * Pause and stop only send a message while the started flag is set.
     */
    public void pausePresentation() {
        if (this.isPresentationStarted()) {
            mHandler.sendEmptyMessage(ChangePageAutomaticallyHandler.PAUSE);
        }
    }

    public void stopPresentation() {
        if (this.isPresentationStarted()) {
            mHandler.sendEmptyMessage(ChangePageAutomaticallyHandler.STOP);
        }
    }

    /**
     * Public hook that forwards the end of a presentation to the listener, if one is set.
     */
    public void presentationConcluded() {
        if (mOnPageViewerListener != null) {
            mOnPageViewerListener.onConcluded();
        }
    }

    public boolean isPresentationStarted() {
        return mPresentationStarted;
    }

    public void setPresentationStarted(boolean started) {
        mPresentationStarted = started;
    }

    public boolean isPresentationStopped() {
        return mPresentationStopped;
    }

    public void setPresentationStopped(boolean stopped) {
        mPresentationStopped = stopped;
    }

    /**
     * STOP is sent even when nothing is running. After this call, startPresentation,
     * pausePresentation, stopPresentation and setPageDuration would dereference the null handler.
     */
    public void destroy() {
        mHandler.sendEmptyMessage(ChangePageAutomaticallyHandler.STOP);
        mHandler = null;

        mViewPager.clearOnPageChangeListeners();

        mViewPager.setAdapter(null);
    }

    private void configureViewPager() {
        // Each callback delegates to mOnPageLayoutListener. getCount reports 0 while no listener
        // is set, so the pager starts with no pages and never asks for a layout.
        PageViewerAdapter adapter = new PageViewerAdapter(this.getContext(), new PageViewerAdapter.OnPageViewerAdapterListener() {
            @Override
            public int getLayoutId(int position) {
                return mOnPageLayoutListener.getLayoutId(position);
            }

            @Override
            public void bindData(View view, int position) {
                mOnPageLayoutListener.bindData(view, position);
            }

            @Override
            public int getCount() {
                return mOnPageLayoutListener == null ? 0 : mOnPageLayoutListener.getCount();
            }
        });

        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageViewerListener != null) {
                    mOnPageViewerListener.onPageChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The viewer starts neither running nor paused but marked stopped, so the first
        // startPresentation rewinds to page 0.
        this.setPresentationStarted(false);
        this.setPresentationStopped(true);
    }

    private void configureHandler() {
        mHandler = new ChangePageAutomaticallyHandler(this, PAGE_DURATION);
    }

    /**
     * Supplies the layout, the data binding and the number of pages; it is called for every page
     * built.
     */
    public interface OnPageLayoutListener {
        int getLayoutId(int position);
        void bindData(View view, int position);
        int getCount();
    }

    public interface OnPageViewerListener {
        void onPageChanged(int position);
        void onConcluded();
    }
}
