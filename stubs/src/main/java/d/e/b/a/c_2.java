package d.e.b.a;

/** Stand-in for ExoPlayer's DefaultLoadControl (obfuscated c_2): plain, the stand-in player buffers nothing. */
public class c_2 {
}
