/*
 * Drives one audio through load, play, pause, play and completion on Robolectric's shadow media
 * player, whose playback position follows the paused main looper's clock, and checks the state,
 * times and the listener's state codes at each step.
 */
package com.zalnobex.audioplayermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnobex.museudodouro.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class AudioPlayerManagerTest {

    @Test
    public void preparesPlaysPausesAndEndsAnAudio() throws Exception {
        // Every data source is reported as 3000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<Integer> states = new ArrayList<>();
        AudioPlayerManager player = AudioPlayerManagerImpl.newInstance();
        player.setAudioPlayerListener(new AudioPlayerManager.AudioPlayerListener() {
            @Override
            public void onAudioPlayerStateChanged(int state) {
                states.add(state);
            }

            @Override
            public void onError(int error) {
                throw new AssertionError("error " + error);
            }
        });
        player.initialize();

        player.load("/storage/gav/audio/1.mp3");
        // Zero time still runs the tasks already posted, which finishes preparation.
        idleFor(0);
        assertEquals(AudioPlayerManager.AudioPlayerState.INITIALIZED, player.getState());
        assertEquals(3000, player.getDuration());

        player.play();
        assertTrue(player.isPlaying());
        idleFor(1000);
        assertEquals(1000, player.getCurrentTime());
        player.pause();
        // While paused, a further second leaves the position at 1000.
        idleFor(1000);
        assertEquals(1000, player.getCurrentTime());
        player.play();
        // From 1000 ms, two more seconds reach the 3000 ms end, so completion fires.
        idleFor(2000);
        assertEquals(AudioPlayerManager.AudioPlayerState.CONCLUDED, player.getState());
        assertFalse(player.isPlaying());
        // One code per change: load, play, pause, play again (the same 3 as the first play), end.
        assertEquals(List.of(2, 3, 4, 3, 6), states);

        player.destroy();
        assertEquals(-1, player.getDuration());
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
