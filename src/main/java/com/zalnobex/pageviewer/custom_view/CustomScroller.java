/*
 * Scroller that imposes its own animation duration on every startScroll call, so page changes move
 * at a speed set here rather than by the caller. A stored duration of zero means none has been
 * set, and SCROLL_DURATION is used instead.
 */
package com.zalnobex.pageviewer.custom_view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomScroller extends Scroller {

    public static final String SCROLLER_FIELD_NAME = "mScroller";
    public static final String INTERPOLATOR_FIELD_NAME = "sInterpolator";
    /**
     * Fallback duration in milliseconds, used while mDuration is still zero.
     */
    public static final int SCROLL_DURATION = 250;
    private int mDuration;
    /**
     * Kept only so getScrollInterpolator can return it; it stays null when the one-argument
     * constructor is used.
     */
    private Interpolator mInterpolator;

    public CustomScroller(Context context) {
        super(context);

        mDuration = 0;
    }

    public CustomScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);

        mInterpolator = interpolator;
        mDuration = 0;
    }

    public CustomScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);

        mInterpolator = interpolator;
        mDuration = 0;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored: with mDuration 0 the scroll lasts 250 ms, and with
        // mDuration 600 it lasts 600 ms, whatever the caller passed.
        super.startScroll(startX, startY, dx, dy, mDuration == 0 ? SCROLL_DURATION : mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration == 0 ? SCROLL_DURATION : mDuration);
    }

    public Interpolator getScrollInterpolator() {
        return mInterpolator;
    }

    public int getScrollDuration() {
        return mDuration;
    }

    public void setScrollDuration(int duration) {
        mDuration = duration;
    }
}
