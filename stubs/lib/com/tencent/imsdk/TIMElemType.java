// Stand-in for the IM SDK's TIMElemType.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Custom, ProfileTips
}
