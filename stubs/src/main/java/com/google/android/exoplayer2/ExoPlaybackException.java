package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's ExoPlaybackException: the error handed to listeners when prepare fails. */
public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
