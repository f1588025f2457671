/*
 * A RelativeLayout that shows video on an inflated TextureView and drives a VideoPlayerManager.
 * setVideo resets the manager and picks a load call from the form of the string given; the manager
 * then reports the video size and its state changes through one listener, which stores the size,
 * toggles texture visibility and keep-screen-on, and forwards events to an optional
 * OnVideoViewerListener. The TextureView's SurfaceTexture is handed to the manager whenever it
 * appears, changes or is destroyed, and again on INITIALIZED. onMeasure uses the stored video size
 * and the alignment setting to size and place the texture inside this layout.
 */
package com.zalnobex.videoviewer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * Public view; the playback methods below delegate to the manager created in the constructor, so
 * setVideo is expected before play, pause, stop or seeking.
 */
public class VideoViewer extends RelativeLayout {

    private static final String TAG = "VideoViewer";

    private View mRootView;
    private TextureView mTextureView;

    /**
     * setVideo matches these prefixes with contains() to choose between the assets, file and
     * plain-string loaders.
     */
    private static final String ASSETS_STORAGE_PATH = "file:///android_asset/";
    private static final String INTERNAL_STORAGE_PATH = "/storage/emulated/0/Android/data/";

    /**
     * Values accepted by setTextureViewAlignTo and by the vv_textureAlignTo attribute, which is
     * read as a plain int.
     */
    public static final int ALIGN_TO_TOP = 1;
    public static final int ALIGN_TO_CENTER = 2;
    public static final int ALIGN_TO_BOTTOM = 3;

    private int mTextureAlignTo;
    private boolean mAdjustAspectRatio;

    /**
     * Null until the TextureView reports an available surface and again after it is destroyed; the
     * manager receives null in that case.
     */
    private SurfaceTexture mSurfaceTexture;
    private VideoPlayerManager mVideoPlayerManager;
    private VideoPlayerManager.OnVideoPlayerManagerListener mOnVideoPlayerManagerListener;
    private OnVideoViewerListener mOnVideoViewerListener;

    /**
     * Both stay 0 until onVideoSizeChanged fires; onMeasure leaves the texture's size alone while
     * either is 0.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * onVideoError is fired both for a player error and for a VideoPlayerManagerException thrown
     * while loading in setVideo.
     */
    public interface OnVideoViewerListener {

        void onVideoInitialized();

        void onVideoPlaying();

        void onVideoPaused();

        void onVideoStopped();

        void onVideoConcluded();

        void onVideoError();
    }

    public VideoViewer(Context context) {

        this(context, null);
    }

    public VideoViewer(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    /**
     * Alignment defaults to center and aspect fitting to off when no attributes are given.
     */
    public VideoViewer(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        mRootView = inflate(context, R.layout.layout_video_viewer, this);
        mTextureView = (TextureView) findViewById(R.id.layout_video_viewer_texture_view);

        int textureAlignTo = ALIGN_TO_CENTER;
        boolean adjustAspectRatio = false;

        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoViewer);
            textureAlignTo = a.getInt(R.styleable.VideoViewer_vv_textureAlignTo, ALIGN_TO_CENTER);
            adjustAspectRatio = a.getBoolean(R.styleable.VideoViewer_vv_adjustAspectRatio, false);
            a.recycle();
        }

        // Runs after inflate because both configure steps and the alignment setter need
        // mTextureView to exist.
        configureTextureView();
        configureVideoPlayerManager();

        // Casts the inflated texture's layout params to RelativeLayout.LayoutParams, so the
        // texture must stay a direct child of this layout.
        setTextureViewAlignTo(textureAlignTo);
        setAdjustAspectRatio(adjustAspectRatio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getVideoWidth() != 0 && getVideoHeight() != 0) {

            // Height over width, e.g. a 1920x1080 video gives 0.5625.
            float videoAspectRatio = (float) getVideoHeight() / (float) getVideoWidth();
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            if (adjustAspectRatio()) {

                // Fits the whole video inside the given box. For a 1000x1000 box and ratio 0.5625
                // the else branch gives (1000 - 562.5) / 2 = 218.75, truncated to 218, so height =
                // 1000 - 436 = 564. Taking an even amount off keeps the two leftover margins
                // equal. A 1080x1920 portrait video (ratio about 1.78) takes the first branch and
                // gets width 564 instead.
                if (videoAspectRatio > (float) measuredHeight / (float) measuredWidth) {

                    measuredWidth = measuredWidth - (int) ((measuredWidth - ((float) measuredHeight / videoAspectRatio)) / 2f) * 2;
                    setTextureViewLayoutParams(measuredWidth, measuredHeight);
                } else {

                    measuredHeight = measuredHeight - (int) ((measuredHeight - (measuredWidth * videoAspectRatio)) / 2f) * 2;
                    setTextureViewLayoutParams(measuredWidth, measuredHeight);
                }
            } else if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {

                int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (measuredWidth * videoAspectRatio), MeasureSpec.EXACTLY);
                setTextureViewLayoutParams(measuredWidth, MeasureSpec.getSize(newHeightMeasureSpec));
            } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {

                int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (measuredHeight / videoAspectRatio), MeasureSpec.EXACTLY);
                setTextureViewLayoutParams(MeasureSpec.getSize(newWidthMeasureSpec), measuredHeight);
            } else {

                int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (measuredWidth * videoAspectRatio), MeasureSpec.EXACTLY);
                setTextureViewLayoutParams(measuredWidth, MeasureSpec.getSize(newHeightMeasureSpec));
            }
        }

        // The layout itself is still measured from the original specs; only the texture child's
        // params were changed above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnVideoViewerListener(OnVideoViewerListener onVideoViewerListener) {

        mOnVideoViewerListener = onVideoViewerListener;
    }

    public void setVideo(String url) {

        try {

            // The manager is destroyed and reinitialized on every call, and the listener is
            // attached again in between.
            mVideoPlayerManager.destroy();
            mVideoPlayerManager.setOnVideoPlayerManagerListener(mOnVideoPlayerManagerListener);
            mVideoPlayerManager.initialize();

            // Hidden until the INITIALIZED state makes it visible again.
            setTextureViewVisibility(false);

            boolean isResId = false;
            int resId = -1;

            // A string that parses as an int, e.g. "2131165184", is taken as a raw resource id and
            // loaded through an android.resource URI for this package.
            try {

                resId = Integer.parseInt(url);
                isResId = true;
            } catch (NumberFormatException ignored) {
            }

            if (isResId) {

                Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + resId);
                mVideoPlayerManager.load(getContext(), uri);
            } else if (url.contains(INTERNAL_STORAGE_PATH)) {

                File file = new File(url);
                mVideoPlayerManager.load(file);
            } else if (url.contains(ASSETS_STORAGE_PATH)) {

                // urlParts[1] is the asset path after the prefix.
                String[] urlParts = url.split(ASSETS_STORAGE_PATH);
                mVideoPlayerManager.load(getContext().getAssets(), urlParts[1]);
            } else {

                // Any other string goes to the manager's string loader unchanged.
                mVideoPlayerManager.load(url);
            }
        } catch (VideoPlayerManagerException ignored) {

            if (mOnVideoViewerListener != null) {

                mOnVideoViewerListener.onVideoError();
            }
        }
    }

    public void play() {

        // a concluded video restarts from the beginning
        if (mVideoPlayerManager.getState() == VideoPlayerManager.VideoPlayerState.CONCLUDED) {

            mVideoPlayerManager.seekTo(0);
        }
        mVideoPlayerManager.play();
    }

    public void pause() {

        mVideoPlayerManager.pause();
    }

    public void stop() {

        mVideoPlayerManager.stop();
    }

    /**
     * Position in milliseconds, passed straight to seekTo.
     */
    public void setProgress(int msec) {

        mVideoPlayerManager.seekTo(msec);
    }

    public int getDuration() {

        return mVideoPlayerManager.getDuration();
    }

    public int getCurrentTime() {

        return mVideoPlayerManager.getCurrentTime();
    }

    public boolean isPlaying() {

        return mVideoPlayerManager.isPlaying();
    }

    /**
     * Returns one of the VideoPlayerManager.VideoPlayerState int constants.
     */
    public int getState() {

        return mVideoPlayerManager.getState();
    }

    public int getError() {

        return mVideoPlayerManager.getError();
    }

    public void destroy() {

        mVideoPlayerManager.destroy();
    }

    public int getVideoWidth() {

        return mVideoWidth;
    }

    public int getVideoHeight() {

        return mVideoHeight;
    }

    /**
     * All four rules are cleared first (addRule with 0 removes a rule) so rules from an earlier
     * alignment cannot combine with the new ones; an unknown value leaves no rule and the texture
     * sits at the layout's top-left.
     */
    public void setTextureViewAlignTo(int alignTo) {

        mTextureAlignTo = alignTo;

        LayoutParams params = (LayoutParams) mTextureView.getLayoutParams();
        params.addRule(ALIGN_PARENT_TOP, 0);
        params.addRule(CENTER_IN_PARENT, 0);
        params.addRule(CENTER_HORIZONTAL, 0);
        params.addRule(ALIGN_PARENT_BOTTOM, 0);

        switch (mTextureAlignTo) {
            case ALIGN_TO_TOP:
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(CENTER_HORIZONTAL);
                break;
            case ALIGN_TO_CENTER:
                params.addRule(CENTER_IN_PARENT);
                break;
            case ALIGN_TO_BOTTOM:
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(CENTER_HORIZONTAL);
                break;
        }
        mTextureView.setLayoutParams(params);
    }

    public int getTextureAlignTo() {

        return mTextureAlignTo;
    }

    public boolean adjustAspectRatio() {

        return mAdjustAspectRatio;
    }

    /**
     * requestLayout reruns onMeasure so the new fitting mode takes effect.
     */
    public void setAdjustAspectRatio(boolean adjustAspectRatio) {

        mAdjustAspectRatio = adjustAspectRatio;
        requestLayout();
    }

    private void configureTextureView() {

        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

                mSurfaceTexture = surface;
                updateVideoSurfaceTexture();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                mSurfaceTexture = surface;
                updateVideoSurfaceTexture();
            }

            // Returning true lets the TextureView release the SurfaceTexture itself; the manager
            // is given null before that happens.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

                mSurfaceTexture = null;
                updateVideoSurfaceTexture();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        // Starts hidden so nothing shows before a video reaches INITIALIZED.
        setTextureViewVisibility(false);
    }

    private void configureVideoPlayerManager() {

        mVideoPlayerManager = VideoPlayerManagerImpl.newInstance();

        // Created once and attached again to the manager on each setVideo.
        mOnVideoPlayerManagerListener = new VideoPlayerManager.OnVideoPlayerManagerListener() {

            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {

                // Only stores the size; the layout pass that uses it is requested when the
                // INITIALIZED state arrives.
                setVideoWidth(videoWidth);
                setVideoHeight(videoHeight);
            }

            @Override
            public void onVideoPlayerStateChanged(int state) {

                switch (state) {
                    // Sends the current surface again in case it appeared before the player was
                    // ready, and requests layout so onMeasure sizes the texture from the new video
                    // dimensions.
                    case VideoPlayerManager.VideoPlayerState.INITIALIZED:

                        setKeepScreenOn(false);
                        setTextureViewVisibility(true);
                        updateVideoSurfaceTexture();
                        requestLayout();

                        if (mOnVideoViewerListener != null) {

                            mOnVideoViewerListener.onVideoInitialized();
                        }
                        break;
                    case VideoPlayerManager.VideoPlayerState.PLAYING:

                        // The screen is kept on only while playing; every other handled state and
                        // any error turn it off.
                        setKeepScreenOn(true);

                        if (mOnVideoViewerListener != null) {

                            mOnVideoViewerListener.onVideoPlaying();
                        }
                        break;
                    case VideoPlayerManager.VideoPlayerState.PAUSED:

                        setKeepScreenOn(false);

                        if (mOnVideoViewerListener != null) {

                            mOnVideoViewerListener.onVideoPaused();
                        }
                        break;
                    case VideoPlayerManager.VideoPlayerState.STOPPED:

                        // STOPPED and errors hide the texture; PAUSED and CONCLUDED leave the last
                        // frame visible.
                        setKeepScreenOn(false);
                        setTextureViewVisibility(false);

                        if (mOnVideoViewerListener != null) {

                            mOnVideoViewerListener.onVideoStopped();
                        }
                        break;
                    case VideoPlayerManager.VideoPlayerState.CONCLUDED:

                        setKeepScreenOn(false);

                        if (mOnVideoViewerListener != null) {

                            mOnVideoViewerListener.onVideoConcluded();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int error) {

                setKeepScreenOn(false);
                setTextureViewVisibility(false);

                if (mOnVideoViewerListener != null) {

                    mOnVideoViewerListener.onVideoError();
                }
            }
        };
    }

    /**
     * Builds new params, so the alignment rules must be added again here to match
     * setTextureViewAlignTo.
     */
    private void setTextureViewLayoutParams(int width, int height) {

        LayoutParams params = new LayoutParams(width, height);
        switch (getTextureAlignTo()) {
            case ALIGN_TO_TOP:
                params.addRule(ALIGN_PARENT_TOP);
                params.addRule(CENTER_HORIZONTAL);
                break;
            case ALIGN_TO_CENTER:
                params.addRule(CENTER_IN_PARENT);
                break;
            case ALIGN_TO_BOTTOM:
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(CENTER_HORIZONTAL);
                break;
        }

        mTextureView.setLayoutParams(params);
    }

    private void setTextureViewVisibility(boolean visible) {

        // INVISIBLE rather than GONE keeps the texture taking part in layout while hidden.
        mTextureView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private void updateVideoSurfaceTexture() {

        mVideoPlayerManager.setSurface(mSurfaceTexture);
    }

    private void setVideoWidth(int width) {

        mVideoWidth = width;
    }

    private void setVideoHeight(int height) {

        mVideoHeight = height;
    }
}
