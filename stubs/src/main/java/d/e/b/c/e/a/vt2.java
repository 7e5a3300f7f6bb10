/** Stand-in for the ads SDK's client factory (obfuscated vt2): a marker. */
package d.e.b.c.e.a;

public class vt2 {
}
