// Stand-in for the carrier one-tap login SDK (not served here): the members this app calls.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    /** ret is JSON with at least "code"; "600000" carries the login "token". */
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
