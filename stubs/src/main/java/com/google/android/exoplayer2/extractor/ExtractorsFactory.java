package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer's ExtractorsFactory: plain, the stand-in player parses nothing. */
public interface ExtractorsFactory {
}
