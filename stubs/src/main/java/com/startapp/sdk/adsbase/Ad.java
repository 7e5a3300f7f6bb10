package com.startapp.sdk.adsbase;

/** Stand-in for StartApp's Ad: the ad its listeners are told about. */
public abstract class Ad {
}
