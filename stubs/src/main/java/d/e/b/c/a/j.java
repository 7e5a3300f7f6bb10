/** Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated j): a() ad dismissed. */
package d.e.b.c.a;

public abstract class j {
    public void a() {
    }
}
