// Stand-in for the Xiaomi push SDK (not served here): the members this app calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A pushed message. */
public class MiPushMessage implements Serializable {

    /** Test hook: sets the message text; nothing here reads it, so it is not kept. */
    public void setContent(String content) {
    }
}
