// Stand-in for the carrier one-tap login SDK (not served here): the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
