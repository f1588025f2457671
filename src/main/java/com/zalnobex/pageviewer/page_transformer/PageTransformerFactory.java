package com.zalnobex.pageviewer.page_transformer;

import androidx.viewpager.widget.ViewPager;

import com.zalnobex.pageviewer.PageViewer;

/**
 * Maps PageViewer's transition constants to page transformers.
 */
public class PageTransformerFactory {

    private PageTransformerFactory() {
    }

    /**
     * Returns a new transformer on each call. SLIDE_TRANSITION, and any unknown code, gives null,
     * which leaves the pager's default slide.
     */
    public static ViewPager.PageTransformer getPageTransformer(int transition) {
        switch (transition) {
            case PageViewer.FADE_TRANSITION:
                return new FadePageTransformer();
            case PageViewer.ZOOM_OUT_TRANSITION:
                return new ZoomOutPageTransformer();
            case PageViewer.DEPTH_TRANSITION:
                return new DepthPageTransformer();
            case PageViewer.SLIDE_TRANSITION:
            default:
                return null;
        }
    }
}
