package d.e.b.a.l0;

/** Stand-in for ExoPlayer's DefaultTrackSelector (obfuscated l0.c_2): plain, the stand-in player has one track. */
public class c_2 {

    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
