/** Stand-in for the ads SDK's video options holder (obfuscated l2): a marker. */
package d.e.b.c.e.a;

public class l2 {
    public l2(d.e.b.c.a.r videoOptions) {
    }
}
