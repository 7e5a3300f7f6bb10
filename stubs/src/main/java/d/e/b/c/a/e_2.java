/** Stand-in for Google Mobile Ads' AdRequest (obfuscated e_2) and its builder a_2 (a.a: keywords). */
package d.e.b.c.a;

import d.e.b.c.e.a.j1;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
        public final j1 a = new j1();
    }
}
