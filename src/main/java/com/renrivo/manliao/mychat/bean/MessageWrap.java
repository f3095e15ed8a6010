package com.renrivo.manliao.mychat.bean;

/**
 * EventBus message carrying one String; BianjiActivity reacts to "success3".
 */
public class MessageWrap {
    public final String message;

    public MessageWrap(String message) {
        this.message = message;
    }
}
