package com.geetest.onelogin.config;

/** Stand-in for GeeTest OneLogin's status-bar text style (see OneLoginHelper). */
public enum UserInterfaceStyle {
    LIGHT, DARK
}
