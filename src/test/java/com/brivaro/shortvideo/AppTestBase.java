/*
 * Shared setup for Robolectric tests. Before each test it points the download folder at that
 * test's external storage, registers the MediaStore provider under the "media" authority, builds a
 * demo feed folder, starts a feed server and publishes the server's settings as system properties.
 * After each test it stops the server and clears those properties. Static helpers drive the main
 * looper; instance helpers grant storage, write videos and re-create fragments.
 */
package com.brivaro.shortvideo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.media.StatusUtils;
import host.FeedServer;
import host.MediaStoreProvider;
import host.VideoFiles;

/**
 * What the host does for every test: the MediaStore stand-in, a feed server over a small demo folder with the
 * native library's settings pointing at it, and helpers to let the main looper and the network settle.
 */
public abstract class AppTestBase {
    public static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public Application app;
    public FeedServer server;
    public File feedFolder;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The download folder is a static read once per class loader; each test has its own external storage.
        StatusUtils.folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Video Status";
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        feedFolder = FeedServer.makeDemoFolder(new File(app.getCacheDir(), "feed"), 12);
        server = new FeedServer(feedFolder, "feed/list", "category_id", "page", "X-Device-Id", "X-App-Key", "test-key", 10).start();
        // Called after start(), and undone by clearSystemProperties in stopHost.
        server.setSystemProperties();
    }

    @After
    public void stopHost() {
        // JUnit runs this after every test, a failed one included, so each test starts with a new
        // server and no leftover properties.
        server.stop();
        FeedServer.clearSystemProperties();
    }

    public void grantStorage() {
        // Granted through the application's shadow, so permission checks made later by any
        // activity of this application see both permissions.
        shadowOf(app).grantPermissions(STORAGE);
    }

    /** Writes a video of the given length under external storage, e.g. "Camera/a.mp4". */
    public File video(String relativePath, long durationMs) {
        // Resolved against external storage, so the same relative path lands in each test's own
        // storage.
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        VideoFiles.write(file, durationMs);
        return file;
    }

    /** What the system does when it re-creates a fragment: the no-arg constructor, the saved arguments, the host. */
    public static <T extends Fragment> T recreate(FragmentActivity host, Class<T> type, Bundle arguments) throws Exception {
        // getDeclaredConstructor finds a no-arg constructor of any visibility, but newInstance
        // still throws for one that the caller cannot access.
        T fragment = type.getDeclaredConstructor().newInstance();
        fragment.setArguments(arguments);
        // Attaches the fragment inside a new FrameLayout and takes it to RESUMED; the settle that
        // follows runs the work this posts to the main looper.
        host.getSupportFragmentManager().add(new FrameLayout(host), fragment, Fragment.RESUMED);
        settle();
        return fragment;
    }

    /** Runs what is due on the main looper, giving background threads (network) a moment. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until the condition holds, failing after five seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is checked after the condition, so a condition that becomes true on the
        // last pass still succeeds; each pass sleeps 20 ms of real time so other threads can make
        // progress.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock. */
    public static void advance(long millis) {
        // Unlike settle, this moves the looper clock forward, so delayed tasks that fall due
        // within the span run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
