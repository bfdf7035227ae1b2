/*
 * Runs the app end to end in one test: start() prepares the host side, then walks the splash and
 * main screens in that order, calling settle() between steps and save() at each screen. No
 * activity starts another here; a started intent is only recorded, so the test builds the next
 * activity itself from that intent.
 */
package com.brivaro.shortvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import host.FeedServer;
import host.MediaStoreProvider;
import host.VideoFiles;

/**
 * Starts the app as a phone would: `mvn -B -ntp test -Dtest=Launcher`. It does the host's part: the feed
 * server over a demo folder it makes, demo videos in external storage, the MediaStore stand-in and the native
 * library's settings; then it launches the manifest's launcher activity, presses Start when it shows, grants
 * storage access when asked, and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer(FeedServer.makeDemoFolder(new File("target/demo-feed"), 12),
                "feed/list", "category_id", "page", "X-Device-Id", "X-App-Key", "demo-key", 10).start();
        server.setSystemProperties();
        File storage = Environment.getExternalStorageDirectory();
        for (String name : new String[]{"Camera/clip_one.mp4", "Camera/clip_two.mp4", "Movies/trip.mp4"}) {
            new File(storage, name).getParentFile().mkdirs();
            VideoFiles.write(new File(storage, name), 65000);
        }
        // Registered under "media", the authority MediaStore URIs use, so the app's media queries
        // reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        Application app = RuntimeEnvironment.getApplication();
        // The launcher is found through the manifest rather than named; setPackage keeps other
        // packages' launchers out.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        View start = splash.findViewById(R.id.startfirst);
        // At most 50 rounds of settle(), each sleeping 50 ms, so about 2.5 s; the screen is saved
        // whether Start appeared or not.
        for (int i = 0; i < 50 && start.getVisibility() != View.VISIBLE; i++) settle();
        save(splash, "splash");

        // The click only records the next intent, so it is read back and the activity is built by
        // hand.
        start.performClick();
        settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, PERMISSION_GRANTED for each permission, matching the
            // grant just made.
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
        for (int i = 0; i < 20; i++) settle();
        save(main, "main");
        server.stop();
    }

    static void settle() throws InterruptedException {
        // Runs queued main-looper work, sleeps so background threads can post their results, then
        // runs those too.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in native graphics mode.
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
