package com.zalnobex.pageviewer.page_transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Cancels the slide for every page, so pages cross-fade in place. For example, position
        // -0.25 gives alpha 0.75.
        view.setTranslationX(view.getWidth() * -position);

        if (position < -1 || position > 1) { // [-Infinity,-1) ; (1,+Infinity]
            // This page is way off-screen to the left or to the right
            view.setAlpha(0f);

        } else {
            if (position == 0) {
                // Centered page
                view.setAlpha(1f);
            } else {
                // (-1,-0) ; (0,1)
                // Modify the default slide transition to fade the page
                view.setAlpha(1 - Math.abs(position));
            }
        }
    }
}
