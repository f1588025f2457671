/*
 * Callbacks that PlaybackFragment relays to each registered listener when the track list or player
 * state changes.
 */
package com.zalnobex.museudodouro.ui.playback;

public interface AudioListener {

    void onAudioTrackListInitialized();

    void onAudioWasChanged(int position);

    void onAudioPrepared();

    void onAudioPlaying();

    void onAudioPaused();

    void onAudioStopped();

    void onAudioConcluded();

    void onAudioError();
}
