/*
 * Tests the page viewer component against Robolectric's main looper. Each test builds a viewer or
 * pager, drives it through its public calls, and advances the looper by set amounts so that
 * auto-paging and attach-time layout happen without waiting in real time. The helper showPages
 * wires a fixed page count and listeners into the fields `changes` and `concluded`. That helper
 * must run before any paging call, because the pager has no pages until the viewer is attached to
 * an activity window.
 */
package com.zalnobex.pageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalnobex.museudodouro.AppTestRunner;
import com.zalnobex.pageviewer.custom_view.CustomViewPager;
import com.zalnobex.pageviewer.page_transformer.DepthPageTransformer;
import com.zalnobex.pageviewer.page_transformer.FadePageTransformer;
import com.zalnobex.pageviewer.page_transformer.PageTransformerFactory;
import com.zalnobex.pageviewer.page_transformer.ZoomOutPageTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class PageViewerTest {

    /**
     * Robolectric's application context, shared by every view these tests create.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Every position passed to onPageChanged, in order. JUnit creates a new instance for each
     * test, so the list starts empty in each one.
     */
    private final List<Integer> changes = new ArrayList<>();
    /**
     * Number of onConcluded calls. The presentation test expects it to go from 0 to 1 only after
     * the last page has had its full duration.
     */
    private int concluded;

    @Test
    public void pagesByHandAndByItself() {
        // As view_splash declares it: automatic, fading pages.
        PageViewer viewer = new PageViewer(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pv_mode, "automatic")
                .addAttribute(R.attr.pv_pageTransition, "fade")
                .addAttribute(R.attr.pv_pageDuration, "1000").build());
        // Checks that the string attributes map to the viewer's mode and transition constants.
        assertEquals(PageViewer.AUTOMATIC_MODE, viewer.getMode());
        assertEquals(PageViewer.FADE_TRANSITION, viewer.getPageTransition());
        assertFalse(viewer.pageTransitionEnabled()); // no swiping in automatic mode
        showPages(viewer, 3);
        // simple_list_item_1 inflates to a TextView, so the first child shows the text set by
        // bindData.
        assertEquals("page 0", ((TextView) pager(viewer).getChildAt(0)).getText());

        viewer.previousPage(); // wraps around
        viewer.nextPage();
        // With 3 pages, previousPage from 0 goes to 2 and nextPage from 2 goes back to 0. Both
        // wraps are recorded, which gives the leading 2 and 0 in `changes`.
        assertEquals(0, viewer.getCurrentPage());

        viewer.startPresentation();
        // Pages last 1000 ms, so 2100 ms covers the moves 0→1 at about 1000 and 1→2 at about 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(2, viewer.getCurrentPage());
        assertEquals(0, concluded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The last page needs its own full duration before the presentation concludes. Another
        // 1000 ms triggers exactly one onConcluded instead of a wrap to page 0.
        assertEquals(1, concluded); // ends on the last page
        assertFalse(viewer.isPresentationStarted());
        // The initial display of page 0 is expected to produce no onPageChanged call.
        assertEquals(List.of(2, 0, 1, 2), changes);
    }

    @Test
    public void givesEachTransitionItsTransformer() {
        PageViewer viewer = new PageViewer(context);
        assertEquals(PageViewer.SLIDE_TRANSITION, viewer.getPageTransition());
        // The slide transition has no transformer, so the pager's default movement is used.
        assertNull(PageTransformerFactory.getPageTransformer(PageViewer.SLIDE_TRANSITION));
        assertTrue(PageTransformerFactory.getPageTransformer(PageViewer.FADE_TRANSITION)
                instanceof FadePageTransformer);
        assertTrue(PageTransformerFactory.getPageTransformer(PageViewer.DEPTH_TRANSITION)
                instanceof DepthPageTransformer);
        ViewPager.PageTransformer zoomOut =
                PageTransformerFactory.getPageTransformer(PageViewer.ZOOM_OUT_TRANSITION);
        assertTrue(zoomOut instanceof ZoomOutPageTransformer);

        View page = new View(context);
        // The expected values are alpha 1 at the centre position 0, scale 0.9 and alpha 0.667 at
        // 0.1, and alpha 0 at 1.5, which lies beyond one page away.
        zoomOut.transformPage(page, 0f);
        assertEquals(1f, page.getAlpha(), 0.001f);
        zoomOut.transformPage(page, 0.1f);
        assertEquals(0.9f, page.getScaleX(), 0.001f);
        assertEquals(0.667f, page.getAlpha(), 0.001f);
        zoomOut.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);

        // The pager pages with the chosen transition.
        viewer.setPageTransition(PageViewer.ZOOM_OUT_TRANSITION);
        showPages(viewer, 2);
        viewer.nextPage();
        assertEquals(1, viewer.getCurrentPage());
        assertEquals(PageViewer.ZOOM_OUT_TRANSITION, viewer.getPageTransition());
    }

    @Test
    public void dispatchesADownKeyOnce() {
        // Exercises the pager class directly, with no PageViewer around it.
        CustomViewPager pager = new CustomViewPager(context);
        pager.setFocusableInTouchMode(true);
        // The layout gives the pager a size, and touch-mode focusability lets requestFocus
        // succeed. The test asserts that before it sends any key.
        pager.layout(0, 0, 100, 100);
        assertTrue(pager.requestFocus());
        int[] downs = new int[1];
        pager.setOnKeyListener((v, keyCode, event) -> {
            downs[0]++;
            return false;
        });

        // The listener returns false, so dispatch reports the key as unhandled. The count of 1
        // shows the listener ran exactly once for one dispatch.
        assertFalse(pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertEquals(1, downs[0]);
        pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // A second key of a different code raises the count to 2, so each dispatch reaches the
        // listener once.
        assertEquals(2, downs[0]);
    }

    /**
     * Sets the page source and the recording listeners, then attaches the viewer to an activity
     * and runs pending looper work so the pages exist.
     */
    private void showPages(PageViewer viewer, int count) {
        viewer.setOnPageLayoutListener(new PageViewer.OnPageLayoutListener() {
            @Override
            public int getLayoutId(int position) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindData(View view, int position) {
                ((TextView) view).setText("page " + position);
            }

            @Override
            public int getCount() {
                return count;
            }
        });
        viewer.setOnPageViewerListener(new PageViewer.OnPageViewerListener() {
            @Override
            public void onPageChanged(int position) {
                changes.add(position);
            }

            @Override
            public void onConcluded() {
                concluded++;
            }
        });
        // Called after the layout listener is set, so the count and layouts are taken from it.
        viewer.notifyDataChanged();
        // ViewPager adds pages only once it is attached to a window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(viewer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the ViewPager nested inside the viewer, found by its layout id.
     */
    private static ViewPager pager(PageViewer viewer) {
        return viewer.findViewById(R.id.layout_page_viewer_view_pager);
    }
}
