/*
 * ViewPager whose swiping can be switched off, whose height can follow its tallest child instead
 * of its parent, and whose page animation runs through a CustomScroller with a linear
 * interpolator. The constructor builds that scroller before it enables scrolling and full-size
 * measuring. The scroller is placed into ViewPager's private field by reflection.
 * setScrollDuration writes through to it and places it again. If reflection fails, the pager keeps
 * its built-in scroller and the stored duration does not affect paging.
 */
package com.zalnobex.pageviewer.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    private static final String TAG = "CustomViewPager";

    private boolean mScrollEnabled;
    private boolean mFillAllSpace;
    /**
     * Must exist before getScrollDuration or setScrollDuration run; the constructor guarantees
     * this by calling initScroller first.
     */
    private CustomScroller mScroller;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initialize scroller
        initScroller();
        // make it scrollable
        setScrollEnabled(true);
        // make it fill whole parent
        setFillAllSpace(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fillAllSpace()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Wrap-content mode: each child is measured with unlimited height and the tallest one
            // wins. For example, children of 120 and 300 px give the pager an exact height of 300.
            // With no children, the height is 0.
            int measuredHeight = 0;

            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);

                childView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int childHeight = childView.getMeasuredHeight();

                if (childHeight > measuredHeight) {
                    measuredHeight = childHeight;
                }
            }

            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While scrolling is disabled, touches are neither consumed nor intercepted, so swipes
        // never change the page and children still receive the events.
        if (isScrollEnabled()) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isScrollEnabled()) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            // Vertical D-pad keys still go through ViewPager's handling, but false is returned so
            // the caller sees the event as unhandled.
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                super.dispatchKeyEvent(event);
                return false;
            // Horizontal D-pad keys bypass ViewPager entirely, so they never change the page, and
            // they are reported as unhandled.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return false;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return false;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    public boolean fillAllSpace() {
        return mFillAllSpace;
    }

    public void setFillAllSpace(boolean fillAllSpace) {
        mFillAllSpace = fillAllSpace;
    }

    public boolean isScrollEnabled() {
        return mScrollEnabled;
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    public int getScrollDuration() {
        return mScroller.getScrollDuration();
    }

    public void setScrollDuration(int duration) {
        mScroller.setScrollDuration(duration);
        configureViewPagerScroller();
    }

    private void initScroller() {
        mScroller = new CustomScroller(getContext(), new LinearInterpolator());

        configureViewPagerScroller();
    }

    private void configureViewPagerScroller() {
        try {
            Class<?> viewpager = ViewPager.class;
            // The lookup is on ViewPager's class, not this subclass, because the field is private
            // to ViewPager. Each failure is only logged, which leaves the default scroller in
            // place.
            Field scroller = viewpager.getDeclaredField(CustomScroller.SCROLLER_FIELD_NAME);
            scroller.setAccessible(true);
            scroller.set(this, mScroller);
        } catch (NoSuchFieldException e) {
            Log.i(TAG, "NoSuchFieldException");
            Log.i(TAG, String.valueOf(e.getMessage()));
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "IllegalArgumentException");
            Log.i(TAG, String.valueOf(e.getMessage()));
        } catch (IllegalAccessException e) {
            Log.i(TAG, "IllegalAccessException");
            Log.i(TAG, String.valueOf(e.getMessage()));
        }
    }


}
