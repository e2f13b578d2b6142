// Stand-in for GeeTest OneLogin (not served; one-tap carrier login): see the README, "Stand-ins".
package com.geetest.onelogin.config;

import android.view.View;

/** Stand-in for GeeTest OneLogin's custom view on its page (see OneLoginHelper). */
public final class AuthRegisterViewConfig {
    public final View view;
    public final int rootViewId;

    private AuthRegisterViewConfig(View view, int rootViewId) {
        this.view = view;
        this.rootViewId = rootViewId;
    }

    public static final class Builder {
        private View view;
        private int rootViewId;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(view, rootViewId);
        }
    }
}
