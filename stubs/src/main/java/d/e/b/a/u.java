package d.e.b.a;

/** Stand-in for ExoPlayer's PlaybackParameters (obfuscated u): a plain type, only named in listener signatures. */
public class u {
}
