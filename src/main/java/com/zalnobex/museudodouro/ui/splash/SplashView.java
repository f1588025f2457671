/*
 * A RelativeLayout around a PageViewer that pages through Item images, each bound into a
 * view_splash_image page through ImageManager with center-crop. Pages advance on a timer, 5000 ms
 * normally or 650 ms with accessibility on, or on a tap when accessibility is off. Tapping the
 * last page or the viewer's own end both notify OnSplashListener. setResourcesContext and
 * setAccessibilityEnabled both rewind to page 0 and rebind. mPages records each bound page view by
 * index.
 */
package com.zalnobex.museudodouro.ui.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnobex.imagemanager.ImageManager;
import com.zalnobex.imagemanager.metadata.ImageMetadata;
import com.zalnobex.museudodouro.R;
import com.zalnobex.pageviewer.PageViewer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SplashView extends RelativeLayout {
    private static final String TAG = "SplashView";

    private static final int PAGE_DURATION = 5000;
    private static final int PAGE_DURATION_FOR_ACCESSIBILITY = 650;

    private List<Item> mItems;
    private View mRootView;
    private PageViewer mPageViewer;
    private Map<Integer, View> mPages;

    private Context mResourcesContext;

    private PageViewer.OnPageLayoutListener mOnPageLayoutListener;
    private PageViewer.OnPageViewerListener mOnPageViewerListener;

    private OnSplashListener mOnSplashListener;

    private boolean mIsAccessibilityEnabled;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRootView = inflate(context, R.layout.view_splash, this);
        mPageViewer = findViewById(R.id.view_splash_page_viewer);
        // This runs before configurePageViewer, so the first data notification happens before any
        // page listeners are set.
        setResourcesContext(context);
        configurePageViewer();
    }

    public void setResourcesContext(Context resourcesContext) {
        mResourcesContext = resourcesContext;
        updateSplashView();
    }

    public void setOnSplashListener(OnSplashListener listener) {
        mOnSplashListener = listener;
    }

    public void setAccessibilityEnabled(boolean isEnabled) {
        mIsAccessibilityEnabled = isEnabled;
        updateSplashView();
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> items) {
        // The viewer rewinds before the items change, so its current page stays valid for the new
        // list.
        if (mPageViewer.getPageCount() > 0)
            mPageViewer.setCurrentPage(0, false);

        if (mPages == null)
            mPages = new LinkedHashMap<>();

        mPages.clear();

        if (mItems == null)
            mItems = new ArrayList<>();

        // The argument is copied before clearing, so passing the list returned by getItems does
        // not empty it. Without the copy, clear would wipe the source as well.
        List<Item> copy = new ArrayList<>(items);
        mItems.clear();
        mItems.addAll(copy);
        mPageViewer.notifyDataChanged();
    }

    public Item getItem(int position) {
        return mItems.get(position);
    }

    public void setItem(int position, Item item) {
        // There is no index check, so a position outside the list throws from ArrayList.set.
        mItems.set(position, item);
        mPageViewer.notifyDataChanged();
    }

    public void startPresentation() {
        mPageViewer.startPresentation();
    }

    public void pausePresentation() {
        mPageViewer.pausePresentation();
    }

    public void stopPresentation() {
        mPageViewer.stopPresentation();
    }

    public boolean isPresentationStarted() {
        return mPageViewer.isPresentationStarted();
    }

    /**
     * Afterwards mItems and mPages are null. getCount reports 0, and setItems creates both again.
     */
    public void destroy() {
        mPageViewer.destroy();
        mPages.clear();
        mPages = null;
        mItems.clear();
        mItems = null;
        mOnPageLayoutListener = null;
        mOnPageViewerListener = null;
        mOnSplashListener = null;
    }

    private void configurePageViewer() {
        mOnPageLayoutListener = new PageViewer.OnPageLayoutListener() {
            @Override
            public void bindData(View pageView, int page) {
                Item item = mItems.get(page);
                ImageMetadata imageMetadata = new ImageMetadata(item.getFilename());
                imageMetadata.setScaleType(ImageMetadata.ImageScaleType.CENTER_CROP);
                ImageManager.insertImage(SplashView.this.getContext(), (ImageView) pageView, imageMetadata);
                pageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClicked();
                    }
                });
                // In accessibility mode pages are not clickable, so taps cannot skip ahead and the
                // shorter duration moves pages on instead.
                pageView.setClickable(!mIsAccessibilityEnabled);

                mPages.put(page, pageView);
            }

            @Override
            public int getCount() {
                // The null check covers the time before the first setItems, such as the
                // notifications sent during construction.
                return mItems == null ? 0 : mItems.size();
            }

            @Override
            public int getLayoutId(int page) {
                return R.layout.view_splash_image;
            }
        };

        mOnPageViewerListener = new PageViewer.OnPageViewerListener() {
            @Override
            public void onPageChanged(int page) {

            }

            @Override
            public void onConcluded() {
                if (mOnSplashListener != null)
                    mOnSplashListener.onPresentationConcluded();
            }
        };

        mPageViewer.setOnPageLayoutListener(mOnPageLayoutListener);
        mPageViewer.setOnPageViewerListener(mOnPageViewerListener);
        // During construction accessibility is still false, so 5000 ms applies until
        // setAccessibilityEnabled calls updateSplashView.
        mPageViewer.setPageDuration(mIsAccessibilityEnabled ? PAGE_DURATION_FOR_ACCESSIBILITY : PAGE_DURATION);
    }

    private void itemClicked() {
        // With two items, a tap on page 1, the last, stops paging and concludes. A tap on page 0
        // moves to page 1.
        if (mPageViewer.getCurrentPage() == mPageViewer.getPageCount() - 1) {
            mPageViewer.stopPresentation();
            if (mOnSplashListener != null)
                mOnSplashListener.onPresentationConcluded();
        } else {
            mPageViewer.nextPage();
        }
    }

    private void updateSplashView() {
        // The duration is reapplied whenever accessibility or the resources context changes.
        mPageViewer.setPageDuration(mIsAccessibilityEnabled ? PAGE_DURATION_FOR_ACCESSIBILITY : PAGE_DURATION);
        if (mPageViewer.getPageCount() > 0)
            mPageViewer.setCurrentPage(0, false);

        mPageViewer.notifyDataChanged();
    }

    public interface OnSplashListener {
        void onPresentationConcluded();
    }

    public static class Item {
        private String mFilename;

        public Item(String filename) {
            mFilename = filename;
        }

        public String getFilename() {
            return mFilename;
        }
    }
}
