package d.e.b.a.g0;

/** Stand-in for ExoPlayer's ExtractorsFactory (obfuscated g0.g_2): plain, the stand-in player parses nothing. */
public interface g_2 {
}
