package d.e.b.a.n0;

/** Stand-in for ExoPlayer's DefaultBandwidthMeter (obfuscated n0.k): plain, measures nothing. */
public class k {
}
