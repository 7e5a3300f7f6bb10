/** Stand-in for Google Mobile Ads' OnInitializationCompleteListener (obfuscated v.c_2). */
package d.e.b.c.a.v;

public interface c_2 {
    void a(b_2 initializationStatus);
}
