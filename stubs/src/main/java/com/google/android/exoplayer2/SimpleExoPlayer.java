/*
 * Only onPlayerStateChanged and onPlayerError are ever called on listeners. ExoPlayer also reports
 * timeline, track, loading and seek events, and this stub never sends them.
 */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer: a plain device that plays no sound.
 * Prepare reads the whole source through its data source (asset and file at once, http on a
 * background thread) and hands the result to the main looper. The duration is the byte length at a
 * fixed 128 kbit/s, i.e. 16000 bytes per second. The position is a clock (SystemClock.uptimeMillis)
 * that runs while playing and ready. States told to listeners: 1 idle, 2 buffering, 3 ready, 4 ended.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private static final long BYTES_PER_SECOND = 16000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = 1;
    private int generation;
    private long duration;
    private long position;
    private long since;
    private final Runnable ended = () -> {
        position = duration;
        since = SystemClock.uptimeMillis();
        setState(4);
    };

    public SimpleExoPlayer(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl, Object drmSessionManager) {
    }

    @Override
    public void prepare(ExtractorMediaSource source) {
        reset();
        setState(2);
        final int token = generation;
        Runnable load = () -> {
            long bytes = 0;
            IOException error = null;
            DataSource dataSource = source.dataSourceFactory.createDataSource();
            try {
                if (source.uri == null) {
                    throw new FileNotFoundException("no source Uri");
                }
                dataSource.open(new DataSpec(source.uri, 0L, 0L, -1L, null, 0));
                byte[] buffer = new byte[8192];
                for (int n; (n = dataSource.read(buffer, 0, buffer.length)) != -1; ) {
                    bytes += n;
                }
            } catch (IOException e) {
                error = e;
            }
            try {
                dataSource.close();
            } catch (IOException ignored) {
            }
            final long length = bytes;
            final IOException failure = error;
            handler.post(() -> loaded(token, length, failure));
        };
        String scheme = source.uri == null ? null : source.uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            new Thread(load).start();
        } else {
            load.run();
        }
    }

    private void loaded(int token, long bytes, IOException error) {
        if (token != generation) {
            return;
        }
        if (error != null) {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(new ExoPlaybackException(error));
            }
            setState(1);
            return;
        }
        // For example, 480000 bytes give 480000 * 1000 / 16000 = 30000 ms, whatever the media's
        // real length in time.
        duration = bytes * 1000 / BYTES_PER_SECOND;
        since = SystemClock.uptimeMillis();
        setState(3);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady != this.playWhenReady) {
            freeze();
            this.playWhenReady = playWhenReady;
            schedule();
            tell();
        }
    }

    @Override
    public void stop() {
        reset();
        setState(1);
    }

    @Override
    public void release() {
        listeners.clear();
        reset();
        state = 1;
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void seekTo(long positionMs) {
        freeze();
        position = Math.max(0, Math.min(positionMs, duration));
        if (state == 4) {
            setState(3);
        }
        schedule();
    }

    @Override
    public long getDuration() {
        // Before a load completes, or after stop or reset, this gives 0, where ExoPlayer gives
        // C.TIME_UNSET.
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        long now = state == 3 && playWhenReady ? position + SystemClock.uptimeMillis() - since : position;
        return Math.min(now, duration);
    }

    /** Drops pending loads and callbacks and rewinds to an empty position. */
    private void reset() {
        generation++;
        handler.removeCallbacksAndMessages(null);
        duration = 0;
        position = 0;
    }

    private void freeze() {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
    }

    private void schedule() {
        handler.removeCallbacks(ended);
        if (state == 3 && playWhenReady) {
            handler.postDelayed(ended, duration - position);
        }
    }

    private void setState(int state) {
        if (state != this.state) {
            this.state = state;
            schedule();
            tell();
        }
    }

    private void tell() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
