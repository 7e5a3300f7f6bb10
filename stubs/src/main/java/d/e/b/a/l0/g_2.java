package d.e.b.a.l0;

/** Stand-in for ExoPlayer's TrackSelectionArray (obfuscated l0.g_2): a plain type, only named in listener signatures. */
public class g_2 {
}
