/*
 * Drives an automatic slideshow on a PageViewer through messages queued on this Handler. START
 * marks the presentation started and schedules UPDATE after mDelay ms. Each UPDATE advances one
 * page and reschedules itself, until the last page of a determinate presentation triggers STOP.
 * PAUSE and STOP clear the pending messages so the chain ends; they differ only in the stopped
 * flag left on the viewer. The viewer is held weakly, so once it has been collected, every message
 * handler does nothing.
 */
package com.zalnobex.pageviewer.handler;

import android.os.Handler;
import android.os.Message;

import com.zalnobex.pageviewer.PageViewer;

import java.lang.ref.WeakReference;

/**
 * This class creates auxiliary methods in order to keep track of the presentation, interlocking messages,
 * using the properties defined in other class.
 */
public class ChangePageAutomaticallyHandler extends Handler {

    private static final String TAG = "ChangePageAutomaticallyHandler";

    /**
     * Default delay between pages, in milliseconds.
     */
    private static final int DELAY = 1000;
    public static final int START = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;
    public static final int UPDATE = 4;
    public static final int DELAY_CHANGED = 5;

    /**
     * Weak so that delayed messages still waiting in the queue do not keep the viewer alive.
     */
    private final WeakReference<PageViewer> mPageViewerWeakRef;
    private int mDelay;

    public ChangePageAutomaticallyHandler(PageViewer pageViewer) {
        this(pageViewer, DELAY);
    }

    public ChangePageAutomaticallyHandler(PageViewer pageViewer, int delay) {
        mPageViewerWeakRef = new WeakReference<>(pageViewer);
        mDelay = delay;
    }

    public void setDelay(int delay) {
        mDelay = delay;
        // The change is posted as a message rather than applied directly, so the reschedule runs
        // on the handler's thread; every later UPDATE also reads the new value.
        sendEmptyMessage(DELAY_CHANGED);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case START:
                start();
                break;
            case PAUSE:
                pause();
                break;
            case STOP:
                stop();
                break;
            case UPDATE:
                update();
                break;
            case DELAY_CHANGED:
                delayChanged();
                break;
            default:
                super.handleMessage(msg);
        }
    }

    private void start() {
        PageViewer pageViewer = mPageViewerWeakRef.get();
        if (pageViewer != null) {
            pageViewer.setPresentationStarted(true);
            pageViewer.setPresentationStopped(false);

            // send UPDATE message
            sendEmptyMessageDelayed(UPDATE, mDelay);
        }
    }

    private void pause() {
        PageViewer pageViewer = mPageViewerWeakRef.get();
        if (pageViewer != null) {
            pageViewer.setPresentationStarted(false);
            pageViewer.setPresentationStopped(false);

            // remove messages from Queue
            removeMessages(START);
            // Clearing UPDATE is what actually halts paging; clearing START and DELAY_CHANGED
            // stops a queued one from restarting the chain afterwards.
            removeMessages(STOP);
            removeMessages(UPDATE);
            removeMessages(DELAY_CHANGED);
        }
    }

    private void stop() {
        PageViewer pageViewer = mPageViewerWeakRef.get();
        if (pageViewer != null) {
            pageViewer.setPresentationStarted(false);
            pageViewer.setPresentationStopped(true);

            // remove messages from Queue
            removeMessages(START);
            removeMessages(STOP);
            removeMessages(UPDATE);
            removeMessages(DELAY_CHANGED);
        }
    }

    private void update() {
        PageViewer pageViewer = mPageViewerWeakRef.get();
        if (pageViewer != null) {
            // End test: with pageCount 5, page index 4 gives 4 >= 4 and the presentation
            // concludes. An indeterminate presentation never ends here and keeps calling nextPage.
            if (!pageViewer.isIndeterminate() && pageViewer.getCurrentPage() >= pageViewer.getPageCount() - 1) {
                pageViewer.presentationConcluded();

                // send STOP message
                sendEmptyMessage(STOP);
            } else {
                pageViewer.nextPage();

                // send UPDATE message
                sendEmptyMessageDelayed(UPDATE, mDelay);
            }
        }
    }

    private void delayChanged() {
        PageViewer pageViewer = mPageViewerWeakRef.get();
        // Acts only while running; a delay change made while paused or stopped just stores the
        // value, which the next START uses.
        if (pageViewer != null && pageViewer.isPresentationStarted()) {
            // remove messages from Queue
            removeMessages(START);
            removeMessages(STOP);
            removeMessages(UPDATE);
            // Dropping the pending UPDATE and scheduling a fresh one makes the new delay count
            // from now, instead of waiting out the old one first.
            removeMessages(DELAY_CHANGED);

            // send UPDATE message
            sendEmptyMessageDelayed(UPDATE, mDelay);
        }
    }
}
