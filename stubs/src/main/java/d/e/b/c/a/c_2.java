/** Stand-in for Google Mobile Ads' AdListener (obfuscated c_2): c(k) load failed, e() loaded. */
package d.e.b.c.a;

public abstract class c_2 {
    public void c(k loadAdError) {
    }

    public void e() {
    }
}
