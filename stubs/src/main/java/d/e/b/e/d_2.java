/** Stand-in for UMP's FormError (obfuscated d_2): a marker. */
package d.e.b.e;

public class d_2 {
}
