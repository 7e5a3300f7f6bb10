/** Stand-in for Google Mobile Ads' InitializationStatus (obfuscated v.b_2): a marker. */
package d.e.b.c.a.v;

public class b_2 {
}
