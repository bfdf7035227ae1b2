/*
 * Loads the native library "header" on first use of the class; both methods are implemented in
 * that library.
 */
package com.brivaro.shortvideo.Utils;

public class VideoHelper {

    static {
        System.loadLibrary("header");
    }

    public static native String[] getPara();

    public static native String baseURl();
}
