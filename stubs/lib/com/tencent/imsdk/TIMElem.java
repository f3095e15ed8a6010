// Stand-in for the IM SDK's TIMElem: one element of a message.
package com.tencent.imsdk;

public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
