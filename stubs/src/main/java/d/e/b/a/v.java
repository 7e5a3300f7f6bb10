package d.e.b.a;

/** Stand-in for ExoPlayer's Player (obfuscated v), here only the holder of its event listener a_2. */
public interface v {

    /** Player event listener. b(playWhenReady, state): state 1 idle, 2 buffering, 3 ready, 4 ended. */
    interface a_2 {
        void m();

        void x(d.e.b.a.j0.w trackGroups, d.e.b.a.l0.g_2 trackSelections);

        void c(boolean isLoading);

        void b(boolean playWhenReady, int state);

        void k(f_2 error);

        void d(int repeatMode);

        void j(b0 timeline, Object manifest, int reason);

        void A(u parameters);
    }
}
