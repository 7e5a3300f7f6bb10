/** Stand-in for Google Mobile Ads' VideoOptions (obfuscated r) and its builder a_2: no video here. */
package d.e.b.c.a;

public class r {
    public r(a_2 builder) {
    }

    public static class a_2 {
        public boolean a;
    }
}
