// Stand-in for the carrier one-tap login SDK (not served here): the members this app calls.
package com.mobile.auth.gatewayauth;

import android.view.View;

/**
 * A custom view to show on the auth page, with its click handler. No auth page is drawn here, so
 * only the click handler is kept.
 */
public class AuthRegisterViewConfig {

    private final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder builder) {
        customInterface = builder.customInterface;
    }

    public CustomInterface getCustomInterface() {
        return customInterface;
    }

    public static class Builder {
        private CustomInterface customInterface;

        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
