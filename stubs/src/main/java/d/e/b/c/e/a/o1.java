/** Stand-in for the ads SDK's fixed init status (obfuscated o1): a marker. */
package d.e.b.c.e.a;

public class o1 {
    public o1(q1 settings) {
    }
}
