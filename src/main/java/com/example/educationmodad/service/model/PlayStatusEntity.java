/*
 * Groups a SeekBar, two TextViews, a CheckBox and a MediaPlayerUtils instance together with a
 * playing flag, all set by the constructor. The class only stores and returns these references; it
 * attaches no listeners, updates no widget and asks the player for nothing.
 */
package com.example.educationmodad.service.model;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.educationmodad.utils.audioplay.MediaPlayerUtils;

public class PlayStatusEntity {
    /**
     * Holding view references here keeps those views reachable for as long as this object is.
     */
    private SeekBar mMusicSeekBar;
    private TextView mTvTotalTime;
    private TextView mTvCurrentTime;
    private CheckBox mCbPlayOrPause;
    private MediaPlayerUtils mMediaPlayerUtils;
    /**
     * A separate copy of state; nothing in this class syncs it with the CheckBox or the player, so
     * callers must call setPlaying whenever playback changes.
     */
    private boolean isPlaying;

    public PlayStatusEntity(SeekBar mMusicSeekBar, TextView mTvTotalTime, TextView mTvCurrentTime, CheckBox mCbPlayOrPause, MediaPlayerUtils mMediaPlayerUtils, boolean isPlaying) {
        this.mMusicSeekBar = mMusicSeekBar;
        this.mTvTotalTime = mTvTotalTime;
        this.mTvCurrentTime = mTvCurrentTime;
        this.mCbPlayOrPause = mCbPlayOrPause;
        this.mMediaPlayerUtils = mMediaPlayerUtils;
        this.isPlaying = isPlaying;
    }

    public SeekBar getMusicSeekBar() {
        return mMusicSeekBar;
    }

    public void setMusicSeekBar(SeekBar musicSeekBar) {
        mMusicSeekBar = musicSeekBar;
    }

    public TextView getTvTotalTime() {
        return mTvTotalTime;
    }

    public void setTvTotalTime(TextView tvTotalTime) {
        mTvTotalTime = tvTotalTime;
    }

    public TextView getTvCurrentTime() {
        return mTvCurrentTime;
    }

    public void setTvCurrentTime(TextView tvCurrentTime) {
        mTvCurrentTime = tvCurrentTime;
    }

    public CheckBox getCbPlayOrPause() {
        return mCbPlayOrPause;
    }

    public void setCbPlayOrPause(CheckBox cbPlayOrPause) {
        mCbPlayOrPause = cbPlayOrPause;
    }

    public MediaPlayerUtils getMediaPlayerUtils() {
        return mMediaPlayerUtils;
    }

    public void setMediaPlayerUtils(MediaPlayerUtils mediaPlayerUtils) {
        mMediaPlayerUtils = mediaPlayerUtils;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
