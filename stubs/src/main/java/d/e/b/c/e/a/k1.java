/** Stand-in for the ads SDK's ad request (obfuscated k1): a marker. */
package d.e.b.c.e.a;

public class k1 {
    public k1(j1 builder) {
    }
}
