// Stand-in for GeeTest OneLogin (not served; one-tap carrier login): see the README, "Stand-ins".
package com.geetest.onelogin.config;

/** Stand-in for GeeTest OneLogin's page language (see OneLoginHelper). */
public enum OLLanguageType {
    SIMPLIFIED_CHINESE, ENGLISH
}
