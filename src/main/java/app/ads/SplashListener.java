/*
 * Marker interface with no methods; holders cast it to SplashActivity.
 */
package app.ads;

public interface SplashListener {}
