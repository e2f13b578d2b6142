// Stand-in for GeeTest OneLogin (not served; one-tap carrier login): see the README, "Stand-ins".
package com.geetest.onelogin.config;

/** Stand-in for GeeTest OneLogin's status-bar text style (see OneLoginHelper). */
public enum UserInterfaceStyle {
    LIGHT, DARK
}
