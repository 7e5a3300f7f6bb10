package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer's TrackSelectionArray: a plain type, only named in listener signatures. */
public class TrackSelectionArray {
}
