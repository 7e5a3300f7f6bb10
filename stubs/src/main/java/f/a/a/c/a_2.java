package f.a.a.c;

/** Stand-in for the blur library's BlurFactor (obfuscated name a_2): c is the radius, d the sampling. */
public class a_2 {
    public int c = 25;
    public int d = 1;
}
