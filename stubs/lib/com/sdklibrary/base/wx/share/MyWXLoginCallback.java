// Stand-in for the WeChat login helper library (not served here): the members this app calls.
package com.sdklibrary.base.wx.share;

public interface MyWXLoginCallback {
    void loginSuccess(MyWXUserInfo userInfo);

    void loginCancel();

    void loginFail();
}
