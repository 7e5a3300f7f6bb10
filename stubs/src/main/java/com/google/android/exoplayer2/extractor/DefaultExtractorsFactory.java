package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer's DefaultExtractorsFactory: plain. */
public class DefaultExtractorsFactory implements ExtractorsFactory {
}
