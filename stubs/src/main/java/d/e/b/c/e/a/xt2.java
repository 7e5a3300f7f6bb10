/** Stand-in for the ads SDK's client registry (obfuscated xt2): g.b is the client factory. */
package d.e.b.c.e.a;

public class xt2 {
    public static final xt2 g = new xt2();
    public final vt2 b = new vt2();
}
