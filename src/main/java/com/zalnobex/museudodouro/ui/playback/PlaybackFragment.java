/*
 * Hosts the playback presenter inside a retained fragment, forwards its own lifecycle calls to the
 * presenter, and offers public methods that other screens use to load tracks and control audio.
 * The presenter reports player state back through the View methods, and each such call is passed
 * on to every registered AudioListener in registration order. These public methods need the
 * presenter, which exists only after the first onCreateView. Adding, removing or selecting tracks
 * also needs initializeAudioTrackList first, because the presenter's list is null until then.
 */
package com.zalnobex.museudodouro.ui.playback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlaybackFragment extends Fragment implements PlaybackContract.View {

    private static final String TAG = PlaybackFragment.class.getSimpleName();

    private PlaybackContract.Presenter mPresenter;
    private PlaybackContract.PlaybackConnection mPlaybackConnection;

    private View mFragmentView;
    /**
     * Created on first registration and null before it; a LinkedHashMap keeps callbacks in
     * registration order, and reusing an id replaces that listener.
     */
    private Map<String, AudioListener> mAudioListeners;

    /**
     * Creates a new instance of PlaybackFragment
     *
     * @return PlaybackFragment
     */
    public static PlaybackFragment newInstance(PlaybackContract.PlaybackConnection playbackConnection) {
        // The connection is set only here, so a fragment built any other way has none and reports
        // no connection events.
        PlaybackFragment playbackFragment = new PlaybackFragment();
        playbackFragment.setPlaybackConnection(playbackConnection);
        return playbackFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the presenter and the inflated view, across
        // configuration changes instead of recreating them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and creates the presenter only once; later onCreateView calls on the retained
        // fragment return the same view, so the presenter is never created twice.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_playback, container, false);

            // Create presenter.
            new PlaybackPresenter(this, BaseApplication.getAppAudioPlayerManager(getContext()));
            mPresenter.create();
        }
        return mFragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        // The presenter is notified before the superclass runs, and the same order is used in
        // onStop and onDestroy.
        mPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mPresenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops any playing audio, releases the player manager and reports the disconnection
        // through mPlaybackConnection.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setPresenter(PlaybackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void playbackWasConnected() {
        if (mPlaybackConnection != null) {
            mPlaybackConnection.onPlaybackConnected();
        }
    }

    @Override
    public void playbackWasDisconnected() {
        if (mPlaybackConnection != null) {
            mPlaybackConnection.onPlaybackDisconnected();
        }
    }

    @Override
    public void audioTrackListWasInitialized() {
        if (mAudioListeners != null) {
            // Values are looked up per key and null ones skipped, since registerAudioListener
            // accepts a null listener. The same loop shape is repeated in each View method below.
            for (String key : mAudioListeners.keySet()) {
                AudioListener audioListener = mAudioListeners.get(key);
                if (audioListener != null) {
                    audioListener.onAudioTrackListInitialized();
                }
            }
        }
    }

    @Override
    public void audioWasChanged(int audioTrackPosition) {
        if (mAudioListeners != null) {
            for (String key : mAudioListeners.keySet()) {
                AudioListener audioListener = mAudioListeners.get(key);
                if (audioListener != null) {
                    audioListener.onAudioWasChanged(audioTrackPosition);
                }
            }
        }
    }

    @Override
    public void audioWasPrepared() {
        if (mAudioListeners != null) {
            for (String key : mAudioListeners.keySet()) {
                AudioListener audioListener = mAudioListeners.get(key);
                if (audioListener != null) {
                    audioListener.onAudioPrepared();
                }
            }
        }
    }

    @Override
    public void audioIsPlaying() {
        if (mAudioListeners != null) {
            for (String key : mAudioListeners.keySet()) {
                AudioListener audioListener = mAudioListeners.get(key);
                if (audioListener != null) {
                    audioListener.onAudioPlaying();
                }
            }
        }
    }

    @Override
    public void audioWasPaused() {
        if (mAudioListeners != null) {
            for (String key : mAudioListeners.keySet()) {
                AudioListener audioListener = mAudioListeners.get(key);
                if (audioListener != null) {
                    audioListener.onAudioPaused();
                }
            }
        }
    }

    @Override
    public void audioWasStopped() {
        if (mAudioListeners != null) {
            for (String key : mAudioListeners.keySet()) {
                AudioListener audioListener = mAudioListeners.get(key);
                if (audioListener != null) {
                    audioListener.onAudioStopped();
                }
            }
        }
    }

    @Override
    public void audioWasConcluded() {
        if (mAudioListeners != null) {
            for (String key : mAudioListeners.keySet()) {
                AudioListener audioListener = mAudioListeners.get(key);
                if (audioListener != null) {
                    audioListener.onAudioConcluded();
                }
            }
        }
    }

    @Override
    public void audioHasAnError() {
        if (mAudioListeners != null) {
            for (String key : mAudioListeners.keySet()) {
                AudioListener audioListener = mAudioListeners.get(key);
                if (audioListener != null) {
                    audioListener.onAudioError();
                }
            }
        }
    }

    /**
     * Each listener is stored under its id. Registering "a" then "b" calls "a" first on every
     * event.
     */
    public void registerAudioListener(String id, AudioListener audioListener) {
        if (mAudioListeners == null) {
            mAudioListeners = new LinkedHashMap<>();
        }
        mAudioListeners.put(id, audioListener);
    }

    /**
     * Does nothing if no listener was ever registered or the id is unknown.
     */
    public void unregisterAudioListener(String id) {
        if (mAudioListeners != null) {
            mAudioListeners.remove(id);
        }
    }

    /**
     * Must run before addAudioTrack, removeAudioTrack or setAudioTrack. It also installs the
     * player callbacks and then tells every listener the list is ready.
     */
    public void initializeAudioTrackList(List<AudioTrack> audioTracks) {
        mPresenter.initializeAudioTrackList(audioTracks);
    }

    public boolean isAudioTrackListInitialized() {
        return mPresenter.isAudioTrackListInitialized();
    }

    public void addAudioTrack(int position, AudioTrack audioTrack) {
        mPresenter.addAudioTrack(position, audioTrack);
    }

    public void removeAudioTrack(int position) {
        mPresenter.removeAudioTrack(position);
    }

    public void setStartAudioAutomatically(boolean startAudioAutomatically) {
        mPresenter.startAudioAutomatically(startAudioAutomatically);
    }

    public int getCurrentAudioTrackPosition() {
        return mPresenter.getCurrentAudioTrackPosition();
    }

    /**
     * Stops current playback if running and loads the file of the track at this index, reporting a
     * load failure through audioHasAnError.
     */
    public void setAudioTrack(int audioTrackPosition) {
        mPresenter.changeAudioTrack(audioTrackPosition);
    }

    public void playAudio() {
        mPresenter.playAudio();
    }

    public void pauseAudio() {
        mPresenter.pauseAudio();
    }

    public void stopAudio() {
        mPresenter.stopAudio();
    }

    /**
     * The value goes straight to the player manager's seekTo without range checks here.
     */
    public void setAudioCurrentTime(int audioCurrentTime) {
        mPresenter.changeAudioCurrentTime(audioCurrentTime);
    }

    public boolean isAudioPlaying() {
        return mPresenter.isAudioPlaying();
    }

    public int getAudioDuration() {
        return mPresenter.getAudioDuration();
    }

    public int getAudioCurrentTime() {
        return mPresenter.getAudioCurrentTime();
    }

    private void setPlaybackConnection(PlaybackContract.PlaybackConnection playbackConnection) {
        mPlaybackConnection = playbackConnection;
    }
}
