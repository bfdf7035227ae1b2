// Stand-in for ExoPlayer's DefaultDataSourceFactory: opens file, http(s) and content Uris.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultDataSourceFactory {
    private static final int TIMEOUT_MS = 3000;

    public final Context context;
    public final String userAgent;

    /**
     * The third argument is ignored; ExoPlayer's factory passes its TransferListener to each data
     * source it creates.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, Object transferListener) {
        this.context = context;
        this.userAgent = userAgent;
    }

    /** Opens the Uri for reading; the caller closes the stream. */
    public InputStream open(Uri uri) throws IOException {
        if (uri == null) {
            throw new FileNotFoundException("no uri");
        }
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            String path = uri.getPath();
            if (path == null || path.isEmpty()) {
                throw new FileNotFoundException(uri.toString());
            }
            return new FileInputStream(path);
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + uri);
            }
            return connection.getInputStream();
        }
        if (scheme.equals("content")) {
            if (context == null) {
                throw new FileNotFoundException("no context to open " + uri);
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return in;
        }
        throw new IOException("unsupported scheme: " + uri);
    }
}
