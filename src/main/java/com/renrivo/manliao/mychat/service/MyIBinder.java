package com.renrivo.manliao.mychat.service;

import android.os.Binder;

/**
 * The binder MyService hands to whoever binds it: it gives back the service, whose getView() is
 * the floating window's view.
 */
public class MyIBinder extends Binder {
    private MyService myService;

    public void setMyService(MyService myService) {
        this.myService = myService;
    }

    public MyService getMyService() {
        return myService;
    }
}
