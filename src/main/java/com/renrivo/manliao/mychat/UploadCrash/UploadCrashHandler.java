package com.renrivo.manliao.mychat.UploadCrash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception, with the device it happened on, to the user's log file through
 * Logger, then hands it on to the handler that was installed before (the analytics crash report).
 */
public class UploadCrashHandler implements Thread.UncaughtExceptionHandler {
    /** Folder of the log files under external storage. */
    public static String STORAGE_SECRET_PATH = "mychat/log";
    private static final UploadCrashHandler instance = new UploadCrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static UploadCrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        String report = "device: " + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + "\nthread: " + thread.getName() + "\n" + stack;
        Log.e("UploadCrashHandler", report);
        Logger.saveLog(mContext, report);
        if (mDefaultHandler != null) mDefaultHandler.uncaughtException(thread, ex);
    }
}
