/** Stand-in for the ads SDK's AdListener wrapper (obfuscated ss2). */
package d.e.b.c.e.a;

public class ss2 {
    public final d.e.b.c.a.c_2 listener;

    public ss2(d.e.b.c.a.c_2 listener) {
        this.listener = listener;
    }
}
