// Stand-in for the small-video-record library (not served here): the members this app calls.
package com.mabeijianxi.smallvideorecord2;

/** Records the recorder settings it is given; nothing is recorded on this stand-in. */
public final class JianXiCamera {

    private static String videoCachePath;
    private static boolean debug;
    private static String logPath;
    private static boolean initialized;

    private JianXiCamera() {
    }

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void initialize(boolean isDebug, String logFolder) {
        debug = isDebug;
        logPath = logFolder;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getLogPath() {
        return logPath;
    }
}
