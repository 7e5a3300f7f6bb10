/** Stand-in for the ads SDK's ad loader state (obfuscated z1): the unit id and the listeners a load reports to. */
package d.e.b.c.e.a;

public class z1 {
    public String unitId;
    public lg nativeListener;
    public ss2 adListener;
}
