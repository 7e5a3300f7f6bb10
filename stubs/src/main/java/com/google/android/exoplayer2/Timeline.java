package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's Timeline: a plain type, only named in listener signatures. */
public class Timeline {
}
