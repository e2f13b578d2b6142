// Stand-in for GeeTest OneLogin (not served; one-tap carrier login): see the README, "Stand-ins".
package com.geetest.onelogin.config;

import android.graphics.Typeface;

/**
 * Stand-in for GeeTest OneLogin's page look (see OneLoginHelper). The page never shows here, so
 * the builder takes the settings the app passes and keeps none of them.
 */
public final class OneLoginThemeConfig {

    private OneLoginThemeConfig() {
    }

    public static final class Builder {
        public Builder setDialogTheme(boolean a, int b, int c, int d, int e, boolean f, boolean g) {
            return this;
        }

        public Builder setStatusBar(int a, UserInterfaceStyle b, boolean c) {
            return this;
        }

        public Builder setLogoImgView(String a, int b, int c, boolean d, int e, int f, int g) {
            return this;
        }

        public Builder setAuthBGImgPath(String a) {
            return this;
        }

        public Builder setAuthNavLayout(int a, int b, boolean c, boolean d) {
            return this;
        }

        public Builder setAuthNavTextView(String a, int b, int c, boolean d, String e, int f, int g) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String a, int b, int c, boolean d, int e) {
            return this;
        }

        public Builder setBlockReturnEvent(boolean a, boolean b) {
            return this;
        }

        public Builder setNumberView(int a, int b, int c, int d, int e) {
            return this;
        }

        public Builder setNumberText(String a) {
            return this;
        }

        public Builder setNumberViewTypeface(Typeface a) {
            return this;
        }

        public Builder setSwitchView(String a, int b, int c, boolean d, int e, int f, int g) {
            return this;
        }

        public Builder setSwitchViewLayout(String a, int b, int c) {
            return this;
        }

        public Builder setSwitchViewTypeface(Typeface a) {
            return this;
        }

        public Builder setLogBtnLayout(String a, String b, int c, int d, int e, int f, int g) {
            return this;
        }

        public Builder setLogBtnTextView(String a, int b, int c) {
            return this;
        }

        public Builder setLogBtnTextViewTypeface(Typeface a) {
            return this;
        }

        public Builder setLogBtnDisableIfUnChecked(boolean a) {
            return this;
        }

        public Builder setLogBtnLoadingView(String a, int b, int c, int d) {
            return this;
        }

        public Builder setSloganView(int a, int b, int c, int d, int e) {
            return this;
        }

        public Builder setSlogan(boolean a) {
            return this;
        }

        public Builder setSloganViewTypeface(Typeface a) {
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String a) {
            return this;
        }

        public Builder setPrivacyLayout(int a, int b, int c, int d, boolean e) {
            return this;
        }

        public Builder setPrivacyCheckBox(String a, String b, boolean c, int d, int e, int f) {
            return this;
        }

        public Builder setPrivacyClauseView(int a, int b, int c) {
            return this;
        }

        public Builder setPrivacyClauseViewTypeface(Typeface a, Typeface b) {
            return this;
        }

        public Builder setPrivacyClauseText(String a, String b, String c, String d, String e, String f) {
            return this;
        }

        public Builder setPrivacyAddFrenchQuotes(boolean a) {
            return this;
        }

        public Builder setLanguageType(OLLanguageType a) {
            return this;
        }

        public Builder setPrivacyTextGravity(int a) {
            return this;
        }

        public Builder setPrivacyLineSpacing(float a, float b) {
            return this;
        }

        public Builder setPrivacyTextView(String a, String b, String c, String d) {
            return this;
        }

        /**
         * The built config carries none of the values set on this builder. In the GeeTest SDK, the
         * built config carries them to the one-tap login page.
         */
        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
