package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/** Stand-in for ExoPlayer's AssetDataSource: reads asset:///path from the APK's assets. */
public class AssetDataSource extends DefaultDataSourceFactory.UriSource {
    /** The opened Uri, null when the last open failed. */
    private Uri uri;

    public AssetDataSource(Context context) {
        super(context, null);
    }

    @Override
    public void open(DataSpec dataSpec) throws AssetDataSourceException {
        uri = null;
        try {
            super.open(dataSpec);
            uri = dataSpec.uri;
        } catch (IOException e) {
            throw new AssetDataSourceException(e);
        }
    }

    public Uri getUri() {
        return uri;
    }

    public static class AssetDataSourceException extends IOException {
        public AssetDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
