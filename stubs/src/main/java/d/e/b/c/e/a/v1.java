/** Stand-in for the ads SDK's MediaContent (obfuscated v1): a marker around the ad's media. */
package d.e.b.c.e.a;

public class v1 {
    public v1(Object media) {
    }
}
