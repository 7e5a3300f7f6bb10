package d.e.b.a;

/** Stand-in for ExoPlayer's ExoPlayer interface (obfuscated g_2), implemented by a0. Times in ms. */
public interface g_2 {
    /** Prepare with a media source. */
    void h(d.e.b.a.j0.e_2 source);

    /** setPlayWhenReady. */
    void b(boolean playWhenReady);

    void stop();

    /** Release. */
    void a();

    /** Add a listener. */
    void i(v.a_2 listener);

    /** Seek to a position. */
    void m(long positionMs);

    long getDuration();

    long getCurrentPosition();
}
