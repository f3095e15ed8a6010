// Stand-in for the IM SDK's TIMConversationType.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
