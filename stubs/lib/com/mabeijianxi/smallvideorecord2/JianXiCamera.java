// Stand-in for the small-video-record library (not served here): the members this app calls.
package com.mabeijianxi.smallvideorecord2;

/** Takes the recorder settings it is given and keeps none; nothing is recorded on this stand-in. */
public final class JianXiCamera {

    private JianXiCamera() {
    }

    public static void setVideoCachePath(String path) {
    }

    public static void initialize(boolean isDebug, String logFolder) {
    }
}
