/** Stand-in for the ads SDK's ObjectWrapper (obfuscated b_2): a marker, only passed around. */
package d.e.b.c.c;

public class b_2<T> {
    public b_2(T object) {
    }
}
