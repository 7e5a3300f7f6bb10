package d.e.b.a;

/** Stand-in for ExoPlayer's ExoPlaybackException (obfuscated f_2): the error handed to listeners when prepare fails. */
public class f_2 extends Exception {

    public f_2(Throwable cause) {
        super(cause);
    }
}
