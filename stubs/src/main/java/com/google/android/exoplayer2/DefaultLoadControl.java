package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's DefaultLoadControl: plain, the stand-in player buffers nothing. */
public class DefaultLoadControl {
}
