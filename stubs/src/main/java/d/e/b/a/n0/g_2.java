package d.e.b.a.n0;

import java.io.IOException;

/** Stand-in for ExoPlayer's DataSource (obfuscated n0.g_2): open a(spec), read until -1, close. */
public interface g_2 {
    void a(i dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;

    /** DataSource.Factory. */
    interface a_2 {
        g_2 a();
    }
}
