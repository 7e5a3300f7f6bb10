package d.e.b.a.j0;

/** Stand-in for ExoPlayer's TrackGroupArray (obfuscated j0.w): a plain type, only named in listener signatures. */
public class w {
}
