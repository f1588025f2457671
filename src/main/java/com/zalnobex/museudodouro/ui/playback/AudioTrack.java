/*
 * Holds one track's id, list position, display text, cover image and audio file name. The values
 * are set once in the constructor, and no setters exist.
 */
package com.zalnobex.museudodouro.ui.playback;

public class AudioTrack {

    private int mId;
    private int mPosition;
    private String mTitle;
    private String mSubtitle;
    private String mCoverImage;
    /**
     * Passed to the audio player manager by PlaybackPresenter.changeAudioTrack when this track is
     * selected.
     */
    private String mAudioFilename;

    public AudioTrack(int id, int position, String title, String subtitle, String coverImage, String audioFilename) {
        mId = id;
        mPosition = position;
        mTitle = title;
        mSubtitle = subtitle;
        mCoverImage = coverImage;
        mAudioFilename = audioFilename;
    }

    public int getId() {
        return mId;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public String getAudioFilename() {
        return mAudioFilename;
    }
}
