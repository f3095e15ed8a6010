/*
 * Keeps one process-wide helper that shows a small call window by binding MyService with the
 * trtc_mini_window layout and a width and height, and hides it by unbinding. It keeps the first
 * context and the current connection. colseWindow also reopens TRTCMainActivity; dismissWindow
 * does not.
 */
package com.renrivo.manliao.mychat.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import androidx.annotation.Nullable;

import com.renrivo.manliao.mychat.R;
import com.renrivo.manliao.mychat.trtc.TRTCMainActivity;

public class WindowManagerUtil {

    private static WindowManagerUtil windowManagerUtil;
    private Context context;
    private ServiceConnection connection;


    private WindowManagerUtil(Context mContext) {
        context = mContext;
    }


    /**
     * Only the first call's context is stored; contexts passed later are ignored.
     */
    public static synchronized WindowManagerUtil getInstance(Context mContext) {
        if (windowManagerUtil == null) {
            windowManagerUtil = new WindowManagerUtil(mContext);
        }
        return windowManagerUtil;
    }

    /**
     * @param roomId
     * @param width  大固定的宽度
     * @param height 大固定的高度
     */
    public void startWindow(@Nullable int roomId, int width, int height, ServiceConnection connection) {
        if (connection == null) {
            return;
        }
        // An existing connection is kept, so a new one passed here is unused until the window is
        // closed.
        if (this.connection == null) {
            this.connection = connection;
        }
        Intent intent = new Intent(context, MyService.class);
        intent.putExtra(MyService.ID_NAME, R.layout.trtc_mini_window);
        intent.putExtra(MyService.WIDTH_NAME, width);
        intent.putExtra(MyService.HEIGHT_NAME, height);
        // BIND_AUTO_CREATE creates MyService when needed; the window lasts as long as this
        // binding.
        context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);

    }

    public void colseWindow() {
        if (connection == null) {
            return;
        }
        context.unbindService(connection);
        connection = null;
        Intent intent=new Intent(context, TRTCMainActivity.class);
        // NEW_TASK lets the call screen start from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Closes the window without returning to the call screen (the call has ended). */
    public void dismissWindow() {
        if (connection == null) {
            return;
        }
        context.unbindService(connection);
        connection = null;
    }


}
