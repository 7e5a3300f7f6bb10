package com.facebook.ads;

/** Stand-in for Audience Network's AdError: a failed load (empty or null placement id). */
public class AdError {
}
