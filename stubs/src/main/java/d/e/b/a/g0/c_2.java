package d.e.b.a.g0;

/** Stand-in for ExoPlayer's DefaultExtractorsFactory (obfuscated g0.c_2): plain. */
public class c_2 implements g_2 {
}
