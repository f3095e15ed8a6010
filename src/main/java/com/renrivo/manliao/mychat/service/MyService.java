/*
 * A bound service that shows a draggable floating view above other apps. onCreate runs first and
 * builds the binder and window parameters. onBind then reads the layout id, width and height from
 * the intent extras, inflates the layout, adds it to the WindowManager and returns the binder, so
 * the overlay appears as soon as a client binds. Dragging the view moves the window, onDestroy
 * removes it, and getView exposes it to callers.
 */
package com.renrivo.manliao.mychat.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class MyService extends Service {
    private View view;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Keys for the int extras a client puts in the binding intent; a missing extra is read as -1.
     */
    public static final String ID_NAME = "id";
    public static final String WIDTH_NAME = "width";
    public static final String HEIGHT_NAME = "height";
    private MyIBinder binder;
    private String liveAddress;


    public MyService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        //进入服务后显示视图
        show(intent);
        // The binder exists because onCreate, which calls init, always runs before onBind.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化
        init();
    }

    private void init() {
        binder = new MyIBinder();
        binder.setMyService(this);

        windowManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // A single params object is shared by show and the touch listener, which changes x and y
        // on it during a drag.
        layoutParams = new WindowManager.LayoutParams();
        //设置窗体不能获取焦点（不能使用输入法）和非模态(能点击窗体外面)
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        // The window type depends on API level: from O onward the app overlay type, and below O
        // TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY requires the user to have granted the overlay
            // (SYSTEM_ALERT_WINDOW) permission.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner of the screen.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    private void show(Intent intent) {
        //获取视图id、小窗口宽高
        int rootViewId = intent.getIntExtra(ID_NAME, -1);
        int width = intent.getIntExtra(WIDTH_NAME, -1);
        int height = intent.getIntExtra(HEIGHT_NAME, -1);
        try {
            // These exceptions are caught right away and only printed, so execution continues with
            // any -1 values; a width or height of -1 is MATCH_PARENT to WindowManager.
            if (rootViewId == -1) {
                throw new Exception("未设置视图");
            } else if (width == -1 || height == -1) {
                throw new Exception("未设置弹出窗口宽高");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置参数
        layoutParams.width = width;
        layoutParams.height = height;
        // The window always starts at the top-left corner.
        layoutParams.x = 0;
        layoutParams.y = 0;
        //创建视图
        view = LayoutInflater.from(getApplicationContext()).inflate(rootViewId, null);
        view.setOnTouchListener(new View.OnTouchListener() {
            // lastX and lastY are set only on ACTION_DOWN, so each move is measured from the point
            // where the finger first went down.
            float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // The cast applies before the division, so a 31.9 px move becomes 31 / 3 =
                        // 10 px, and moves under 3 px change nothing.
                        layoutParams.x += (int) (x - lastX) / 3;
                        layoutParams.y += (int) (y - lastY) / 3;
                        windowManager.updateViewLayout(view, layoutParams);

                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("", "lastX: " + lastX + "---x" + x);

                        break;

                }

                // Consuming every event, ACTION_DOWN included, is what makes the view receive the
                // MOVE events that follow.
                return true;
            }
        });
        //添加视图到窗口
        windowManager.addView(view, layoutParams);

        initdata();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //当有视图时移除该视图
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
    }

    /**
     * Returns null until onBind has inflated the view.
     */
    public View getView() {
        return view;
    }


    private void initdata() {


    }

}
