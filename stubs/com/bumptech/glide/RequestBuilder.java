// Stands in for Glide's RequestBuilder: into(ImageView) loads synchronously an http(s) image, a local
// or content:// image, or a frame of a video, and sets it on the ImageView; failures leave it unchanged.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RequestBuilder {

    private static final List<String> VIDEO_EXTENSIONS =
            Arrays.asList("mp4", "mkv", "3gp", "webm", "avi", "mov", "m4v", "ts");

    private final Context context;
    private final Uri uri;
    private final String model;

    RequestBuilder(Context context, Uri uri, String model) {
        this.context = context;
        this.uri = uri;
        this.model = model;
    }

    /** The option call the app makes on the request; it changes nothing here. */
    public RequestBuilder a() {
        return this;
    }

    public ImageView into(ImageView view) {
        // The image is read and decoded on the calling thread, at full size and with no cache,
        // whereas Glide loads in the background, caches, and downsamples to the view's size.
        Bitmap bitmap = model == null || model.isEmpty() ? null : load();
        if (bitmap != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.setImageBitmap(bitmap);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            }
        }
        // Returns the ImageView itself, whereas Glide's into(ImageView) returns a ViewTarget.
        return view;
    }

    private Bitmap load() {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        boolean remote = scheme.equals("http") || scheme.equals("https");
        if (!isVideo()) {
            try (InputStream in = open(scheme, remote)) {
                byte[] bytes = readAll(in);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception e) {
                if (remote) {
                    return null;
                }
            }
        }
        return frame(scheme, remote);
    }

    private boolean isVideo() {
        String name = uri.getScheme() == null ? new File(model).getName() : uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot >= 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    private InputStream open(String scheme, boolean remote) throws IOException {
        if (remote) {
            HttpURLConnection conn = (HttpURLConnection) new URL(model).openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return conn.getInputStream();
        }
        if (scheme.equals("content")) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            return in;
        }
        return new FileInputStream(scheme.equals("file") ? uri.getPath() : model);
    }

    private Bitmap frame(String scheme, boolean remote) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (remote) {
                retriever.setDataSource(model, new HashMap<>());
            } else if (scheme.equals("content")) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(scheme.equals("file") ? uri.getPath() : model);
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
