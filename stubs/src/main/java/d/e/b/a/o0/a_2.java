package d.e.b.a.o0;

/** Stand-in for ExoPlayer's Assertions (obfuscated o0.a_2): h is checkNotNull. */
public class a_2 {

    public static <T> T h(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
