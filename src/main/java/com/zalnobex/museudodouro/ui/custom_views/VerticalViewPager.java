/*
 * ViewPager that pages vertically by swapping the X and Y axes of touch events and by placing
 * pages with a transformer that undoes the horizontal slide. Each touch is rescaled into the
 * swapped frame before the base class sees it. A vertical swipe is therefore read as the
 * horizontal drag that ViewPager already handles.
 */
package com.zalnobex.museudodouro.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    private static final String TAG = "VerticalViewPager";

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The event object is changed in place, so the base class reads swapped coordinates and
        // the next line swaps them back.
        boolean intercepted = super.onInterceptTouchEvent(changeXYBehaviour(event));
        this.changeXYBehaviour(event); //return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(changeXYBehaviour(event));
    }

    /**
     * Maps the point's fraction of the height onto the width and its fraction of the width onto
     * the height. For a 400x800 pager, a touch at (100, 400) becomes (200, 200). Applying the
     * mapping twice restores (100, 400), which onInterceptTouchEvent relies on.
     */
    private MotionEvent changeXYBehaviour(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        event.setLocation((event.getY() / height) * width, (event.getX() / width) * height);
        return event;
    }

    static class VerticalPageTransformer implements PageTransformer {
        public void transformPage(View view, float position) {
            if (position < -1f) { // (-Infinity,-1)
                // This page is way off-screen.
                view.setAlpha(0f);

            } else if (position <= 1f) { // [-1,1]
                // Cancel the default horizontal slide and move the page vertically instead
                view.setAlpha(1f);
                // At position 0.5, for example, the page is shifted back by half its width and
                // down by half its height, so it moves only vertically.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else { // (1,+Infinity)
                // This page is way off-screen.
                view.setAlpha(0f);
            }
        }
    }
}
