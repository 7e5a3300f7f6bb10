/** Stand-in for Google Mobile Ads' AdSize (obfuscated f_2): n is the banner size. */
package d.e.b.c.a;

public class f_2 {
    public static final f_2 n = new f_2();
}
