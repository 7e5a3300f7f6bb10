package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

/** Stand-in for ExoPlayer's ExoPlayer interface, implemented by SimpleExoPlayer. Times in ms. */
public interface ExoPlayer {
    void prepare(ExtractorMediaSource source);

    void setPlayWhenReady(boolean playWhenReady);

    void stop();

    void release();

    void addListener(Player.EventListener listener);

    void seekTo(long positionMs);

    long getDuration();

    long getCurrentPosition();
}
