package d.e.b.a.l0;

/** Stand-in for ExoPlayer's AdaptiveTrackSelection (obfuscated l0.a_2), holding its factory a_3: plain. */
public class a_2 {

    public static class a_3 {
        public a_3(d.e.b.a.n0.k bandwidthMeter) {
        }
    }
}
