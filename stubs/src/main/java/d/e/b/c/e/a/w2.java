/** Stand-in for the ads SDK's flag (obfuscated w2): holds its value a. */
package d.e.b.c.e.a;

public class w2<T> {
    public final T a;

    public w2(T value) {
        a = value;
    }
}
