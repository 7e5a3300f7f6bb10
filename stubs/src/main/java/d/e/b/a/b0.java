package d.e.b.a;

/** Stand-in for ExoPlayer's Timeline (obfuscated b0): a plain type, only named in listener signatures. */
public class b0 {
}
