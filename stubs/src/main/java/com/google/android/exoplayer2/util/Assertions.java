/*
 * Null throws NullPointerException with message.
 */
package com.google.android.exoplayer2.util;

/** Stand-in for ExoPlayer's Assertions. */
public class Assertions {

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
