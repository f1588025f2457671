/*
 * Shows a video inside a compound layout: it inflates view_video into itself, finds the
 * VideoViewer inside it, passes play, pause, stop, seek and query calls to that viewer, and relays
 * the viewer's six playback events to an optional OnVideoListener. A listener can be set at any
 * time; events that arrive while none is set are dropped.
 */
package com.zalnobex.museudodouro.ui.sign_language_description;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnobex.museudodouro.R;
import com.zalnobex.videoviewer.VideoViewer;

public class VideoView extends RelativeLayout {

    private static final String TAG = VideoView.class.getSimpleName();
    private View mRootView;
    private VideoViewer mVideoViewer;
    /**
     * Only records the name last passed to initializeVideo; playback state lives in the
     * VideoViewer.
     */
    private String mVideoFilename;
    private OnVideoListener mOnVideoListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        // The constructors all pass through to the three-argument form so that initialize runs
        // exactly once whichever is used.
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    public void setOnVideoListener(OnVideoListener onVideoListener) {
        mOnVideoListener = onVideoListener;
    }

    public String getVideoFilename() {
        return mVideoFilename;
    }

    public void initializeVideo(String filename) {
        mVideoFilename = filename;
        // The filename is stored before it is handed to the viewer, so getVideoFilename returns it
        // even if loading fails.
        mVideoViewer.setVideo(filename);
    }

    public void playVideo() {
        mVideoViewer.play();
    }

    public void pauseVideo() {
        mVideoViewer.pause();
    }

    public void stopVideo() {
        mVideoViewer.stop();
    }

    public void setVideoProgress(int value) {
        mVideoViewer.setProgress(value);
    }

    public boolean isVideoPlaying() {
        return mVideoViewer.isPlaying();
    }

    public int getVideoCurrentTime() {
        return mVideoViewer.getCurrentTime();
    }

    public int getVideoDuration() {
        return mVideoViewer.getDuration();
    }

    /**
     * Stops the video if it is playing and releases the video viewer.
     */
    public void destroy() {
        if (mVideoViewer.isPlaying()) {
            mVideoViewer.stop();
        }

        mVideoViewer.destroy();
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as the parent attaches the layout's children directly to this
        // RelativeLayout, which is why findViewById below can find the viewer.
        mRootView = inflate(context, R.layout.view_video, this);
        // The layout must contain a VideoViewer with this id, or the cast or later calls fail.
        mVideoViewer = (VideoViewer) findViewById(R.id.view_video_viewer);

        configureVideoViewer();
    }

    private void configureVideoViewer() {
        // listen to video viewer video listener
        mVideoViewer.setOnVideoViewerListener(new VideoViewer.OnVideoViewerListener() {
            @Override
            public void onVideoInitialized() {
                if (mOnVideoListener != null) {
                    mOnVideoListener.onVideoInitialized();
                }
            }

            @Override
            public void onVideoPlaying() {
                if (mOnVideoListener != null) {
                    mOnVideoListener.onVideoPlaying();
                }
            }

            @Override
            public void onVideoPaused() {
                if (mOnVideoListener != null) {
                    mOnVideoListener.onVideoPaused();
                }
            }

            @Override
            public void onVideoStopped() {
                if (mOnVideoListener != null) {
                    mOnVideoListener.onVideoStopped();
                }
            }

            @Override
            public void onVideoConcluded() {
                if (mOnVideoListener != null) {
                    mOnVideoListener.onVideoConcluded();
                }
            }

            @Override
            public void onVideoError() {
                if (mOnVideoListener != null) {
                    mOnVideoListener.onVideoError();
                }
            }
        });
    }

    /**
     * Callbacks for the six playback events, each called on the listener set through
     * setOnVideoListener.
     */
    public interface OnVideoListener {
        void onVideoInitialized();
        void onVideoPlaying();
        void onVideoPaused();
        void onVideoStopped();
        void onVideoConcluded();
        void onVideoError();
    }
}
