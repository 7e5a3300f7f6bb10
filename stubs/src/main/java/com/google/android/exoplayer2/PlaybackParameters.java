package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's PlaybackParameters: a plain type, only named in listener signatures. */
public class PlaybackParameters {
}
