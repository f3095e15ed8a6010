// Stand-in for the small-video-record library (not served here): the members this app calls.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the device is made by ZTE. */
    public static boolean isZte() {
        String maker = Build.MANUFACTURER;
        return maker != null && maker.toLowerCase().contains("zte");
    }
}
