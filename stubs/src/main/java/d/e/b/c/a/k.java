/** Stand-in for Google Mobile Ads' LoadAdError (obfuscated k): a marker, only passed around. */
package d.e.b.c.a;

public class k {
}
