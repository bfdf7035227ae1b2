/*
 * Holds process-wide state in static fields that every caller shares, and offers stateless helpers
 * that build a rectangular border drawable, turn milliseconds into clock text, read a whole asset
 * as text and copy a file between paths.
 */
package app.media;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class StatusUtils {

    public static List<VideoItem> videos =new ArrayList<>();

    public static ArrayList<String> paths = new ArrayList<>();

    public static List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    /**
     * Computed once when the class loads: the external storage root followed by "/Video Status",
     * with no trailing separator.
     */
    public static String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Video Status";

    public static String[] feedParams = new String[0];

    public static List<Integer> selectedIndexes =new ArrayList<>();

    public static String baseUrl = "";


    /**
     * A null drawableColor leaves the shape unfilled and a null corner keeps square corners, but
     * color must parse, because Color.parseColor throws IllegalArgumentException otherwise. gap is
     * used as the stroke width in pixels; the dashed form draws 100 px dashes with 20 px spaces.
     */
    public static GradientDrawable createBorderDrawable(String drawableColor, String color, Float corner, boolean isDashLine, int gap) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        if (drawableColor != null) shape.setColor(Color.parseColor(drawableColor));
        if (corner != null) shape.setCornerRadius(corner);
        int strokeColor = Color.parseColor(color);
        if (isDashLine) {
            shape.setStroke(gap, strokeColor, 100, 20);
        } else {
            shape.setStroke(gap, strokeColor);
        }
        return shape;
    }

    public static String formatDuration(long time) {
        int seconds;
        int minutes;
        int hours;
        // Example: 3,725,000 ms gives hours 1, minutes 62 % 60 = 2 and seconds 5, printed
        // "01:02:05"; 65,000 ms has no hours and prints "01:05".
        int millis = (int) time;
        hours = millis / 3600000;
        minutes = millis / 60000 % 60;
        seconds = millis % 60000 / 1000;
        String videoTimerText;

        if (hours > 0) {
            videoTimerText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            videoTimerText = String.format("%02d:%02d", minutes, seconds);
        }

        return videoTimerText;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static String readAsset(String fileName, Activity activity) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                json = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        // Null comes back after an I/O error, which is printed. It also comes back below API 19,
        // where json is never assigned.
        return json;
    }

    /**
     * SneakyThrows lets checked I/O exceptions escape without a throws clause. outPutPath is a
     * directory, created if absent, and image is appended to it directly, so it needs a trailing
     * separator: "/x/" plus "a.mp4" writes "/x/a.mp4".
     */
    @SneakyThrows
    public static void copyFile(String inputPath, String image, String outPutPath) {


        InputStream in = null;
        OutputStream out = null;
        try {

            //create output directory if it doesn't exist
            File dir = new File(outPutPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }


            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outPutPath + image);

            byte[] buffer = new byte[1024];
            int read;
            // Writes only the bytes each read returned, until read signals end of stream with -1.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file
            out.flush();
            out.close();
        } catch (FileNotFoundException fnfe1) {
            throw fnfe1;
        } catch (Exception e) {
            throw e;
        } finally {
            // A failed copy still releases whichever streams were opened.
            if (in != null) in.close();
            if (out != null) out.close();
        }

    }
}
