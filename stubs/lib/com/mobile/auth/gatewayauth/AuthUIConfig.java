// Stand-in for the carrier one-tap login SDK (not served here): the members this app calls.
package com.mobile.auth.gatewayauth;

/**
 * Look of the auth page. No auth page is drawn here, so the Builder's setters keep nothing.
 */
public class AuthUIConfig {

    private AuthUIConfig() {
    }

    public static class Builder {

        public Builder setAppPrivacyOne(String first, String second) {
            return this;
        }

        public Builder setAppPrivacyColor(int first, int second) {
            return this;
        }

        public Builder setPrivacyTextSize(int value) {
            return this;
        }

        public Builder setPrivacyBefore(String value) {
            return this;
        }

        public Builder setPrivacyEnd(String value) {
            return this;
        }

        public Builder setNavColor(int value) {
            return this;
        }

        public Builder setWebNavColor(int value) {
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            return this;
        }

        public Builder setNavHidden(boolean value) {
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value) {
            return this;
        }

        public Builder setStatusBarColor(int value) {
            return this;
        }

        public Builder setStatusBarHidden(boolean value) {
            return this;
        }

        public Builder setStatusBarUIFlag(int value) {
            return this;
        }

        public Builder setLightColor(boolean value) {
            return this;
        }

        public Builder setAuthPageActIn(String first, String second) {
            return this;
        }

        public Builder setAuthPageActOut(String first, String second) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            return this;
        }

        public Builder setLogoImgPath(String value) {
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            return this;
        }

        public Builder setLogoWidth(int value) {
            return this;
        }

        public Builder setLogoHeight(int value) {
            return this;
        }

        public Builder setNumberColor(int value) {
            return this;
        }

        public Builder setNumberSize(int value) {
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            return this;
        }

        public Builder setNumberLayoutGravity(int value) {
            return this;
        }

        public Builder setLogBtnText(String value) {
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            return this;
        }

        public Builder setLogBtnTextSize(int value) {
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return this;
        }

        public Builder setLogBtnLayoutGravity(int value) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            return this;
        }

        public Builder setSloganHidden(boolean value) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int value) {
            return this;
        }

        public Builder setScreenOrientation(int value) {
            return this;
        }

        /**
         * Returns a config that holds none of the values passed to the setters; the SDK's builder
         * returns a config carrying them, which then styles the one-tap auth page.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
