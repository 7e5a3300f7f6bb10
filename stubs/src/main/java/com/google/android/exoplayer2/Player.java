package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** Stand-in for ExoPlayer's Player, here only the holder of its EventListener. */
public interface Player {

    /** onPlayerStateChanged(playWhenReady, state): state 1 idle, 2 buffering, 3 ready, 4 ended. */
    interface EventListener {
        void onSeekProcessed();

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int state);

        void onPlayerError(ExoPlaybackException error);

        void onRepeatModeChanged(int repeatMode);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPlaybackParametersChanged(PlaybackParameters parameters);
    }
}
