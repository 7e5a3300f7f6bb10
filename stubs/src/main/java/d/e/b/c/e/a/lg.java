/** Stand-in for the ads SDK's native-ad-loaded listener wrapper (obfuscated lg). */
package d.e.b.c.e.a;

public class lg {
    public final d.e.b.c.a.z.b_2.c_2 listener;

    public lg(d.e.b.c.a.z.b_2.c_2 listener) {
        this.listener = listener;
    }
}
