/*
 * A RelativeLayout that inflates a page-viewer layout and shows one image file per page. setImages
 * replaces the list contents and notifies the viewer, which then reads the count and binds each
 * page through the layout listener built at construction; page transitions are turned off. destroy
 * releases the viewer and drops the listener.
 */
package com.zalnobex.museudodouro.ui.audio_description;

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
import java.util.List;

public class SlideshowView extends RelativeLayout {

    private static final String TAG = "SlideshowView";

    private View mRootView;
    private PageViewer mPageViewer;
    private List<String> mImages;

    private PageViewer.OnPageLayoutListener mOnPageLayoutListener;

    public SlideshowView(Context context) {
        this(context, null);
    }

    public SlideshowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideshowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mRootView = inflate(context, R.layout.view_slideshow, this);
        mPageViewer = (PageViewer) findViewById(R.id.view_slideshow_page_viewer);

        configurePageViewer();
    }

    public List<String> getImages() {
        return mImages;
    }

    public void setImages(List<String> images) {
        if (mImages == null) {
            mImages = new ArrayList<>();
        }

        // The input is copied before clear, so passing the very list returned by getImages is not
        // emptied before addAll; the same mImages instance is kept for the listener to read.
        List<String> copy = new ArrayList<>(images);
        mImages.clear();
        mImages.addAll(copy);

        mPageViewer.notifyDataChanged();
    }

    public int getFocusedImagePosition() {
        return mPageViewer.getCurrentPage();
    }

    public void focusImage(int position, boolean smoothScroll) {
        mPageViewer.setCurrentPage(position, smoothScroll);
    }

    public void destroy() {
        mPageViewer.destroy();
        mOnPageLayoutListener = null;
    }

    private void configurePageViewer() {
        mOnPageLayoutListener = new PageViewer.OnPageLayoutListener() {
            @Override
            public void bindData(View page, int position) {
                // The page is cast to ImageView, so the page layout's root must be an ImageView;
                // each image is scaled to fit centred.
                String imageFilename = mImages.get(position);

                ImageMetadata imageMetadata = new ImageMetadata(imageFilename);
                imageMetadata.setScaleType(ImageMetadata.ImageScaleType.FIT_CENTER);
                ImageManager.insertImage(getContext(), (ImageView) page, imageMetadata);
            }

            @Override
            public int getCount() {
                // mImages is null until the first setImages call, so the viewer shows zero pages
                // until then.
                return mImages == null ? 0 : mImages.size();
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.view_slideshow_image;
            }
        };

        mPageViewer.setOnPageLayoutListener(mOnPageLayoutListener);
        mPageViewer.setPageTransitionEnabled(false);
    }
}
