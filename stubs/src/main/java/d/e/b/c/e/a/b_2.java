/** Stand-in for the ads SDK's flag registry (obfuscated b_2): d.c.a(flag) reads a flag's value. */
package d.e.b.c.e.a;

public class b_2 {
    public static final b_2 d = new b_2();
    public final Reader c = new Reader();

    public static class Reader {
        public <T> T a(w2<T> flag) {
            return flag.a;
        }
    }
}
