package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer's TrackGroupArray: a plain type, only named in listener signatures. */
public class TrackGroupArray {
}
