/** Stand-in for the ads SDK's mediation adapter creator (obfuscated hd): a marker. */
package d.e.b.c.e.a;

public class hd {
}
