/*
 * Tests the video player manager's state changes and the viewer's texture sizing under
 * Robolectric. The playback test uses a ShadowMediaPlayer provider that gives every source a 2000
 * ms duration with no preparation delay. It then steps the main looper by set millisecond amounts,
 * so play, pause, seek and completion happen at known times. The sizing test puts a 1600×900 video
 * size into private fields by reflection, then measures the viewer under several width and height
 * spec combinations.
 */
package com.zalnobex.videoviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.zalnobex.museudodouro.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class VideoViewerTest {

    @Test
    public void preparesPlaysPausesAndEndsAVideo() throws Exception {
        // MediaInfo(2000, 0) gives every data source a 2000 ms duration and 0 ms preparation
        // delay, whatever the path.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<Integer> states = new ArrayList<>();
        VideoPlayerManager player = VideoPlayerManagerImpl.newInstance();
        // Records each reported state in order. onError throws, so any player error fails the test
        // at once.
        player.setOnVideoPlayerManagerListener(new VideoPlayerManager.OnVideoPlayerManagerListener() {
            @Override
            public void onVideoPlayerStateChanged(int newState) {
                states.add(newState);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onError(int error) {
                throw new AssertionError("error " + error);
            }
        });
        player.initialize();

        player.load("/storage/slv/video/1.mp4");
        // Idling for 0 ms runs the prepare callbacks already posted to the looper.
        idleFor(0);
        assertEquals(VideoPlayerManager.VideoPlayerState.INITIALIZED, player.getState());
        assertEquals(2000, player.getDuration());
        player.play();
        idleFor(500);
        player.pause();
        // 500 ms of play from position 0 gives a current time of 500.
        assertEquals(500, player.getCurrentTime());
        player.seekTo(1500);
        player.play();
        idleFor(500);
        // Seeking to 1500 and playing 500 ms reaches the 2000 ms end, which is expected to give
        // CONCLUDED.
        assertEquals(VideoPlayerManager.VideoPlayerState.CONCLUDED, player.getState());
        assertEquals(List.of(2, 3, 4, 3, 6), states);
        player.destroy();
    }

    @Test
    public void sizesTheTextureToTheVideo() throws Exception {
        VideoViewer viewer = new VideoViewer(RuntimeEnvironment.getApplication());
        // Setting these fields stands in for a size report from a real video, giving a 1600:900
        // ratio.
        setField(viewer, "mVideoWidth", 1600);
        setField(viewer, "mVideoHeight", 900);
        View texture = viewer.findViewById(R.id.layout_video_viewer_texture_view);

        viewer.measure(spec(400, MeasureSpec.EXACTLY), spec(1000, MeasureSpec.AT_MOST));
        // The width is fixed at 400, so the height follows the ratio: 400×900/1600 = 225.
        assertSize(texture, 400, 225);
        viewer.measure(spec(1000, MeasureSpec.AT_MOST), spec(450, MeasureSpec.EXACTLY));
        // The height is fixed at 450, so the width becomes 450×1600/900 = 800, inside the 1000
        // limit.
        assertSize(texture, 800, 450);
        viewer.measure(spec(400, MeasureSpec.EXACTLY), spec(1000, MeasureSpec.EXACTLY));
        // Both dimensions are exact, but the texture keeps the ratio by fitting the width, which
        // gives 400×225.
        assertSize(texture, 400, 225);

        viewer.setAdjustAspectRatio(true);
        viewer.measure(spec(1000, MeasureSpec.EXACTLY), spec(1000, MeasureSpec.EXACTLY));
        assertSize(texture, 1000, 564);
    }

    private static int spec(int size, int mode) {
        return MeasureSpec.makeMeasureSpec(size, mode);
    }

    /**
     * Compares both layout params in one string so a failure shows both, then checks the measured
     * width.
     */
    private static void assertSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        assertEquals(width + "x" + height, params.width + "x" + params.height);
        assertEquals(width, view.getMeasuredWidth());
    }

    /**
     * Looks up the field on VideoViewer itself, so only fields declared by that class can be set.
     */
    private static void setField(Object object, String name, int value) throws Exception {
        Field field = VideoViewer.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setInt(object, value);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
