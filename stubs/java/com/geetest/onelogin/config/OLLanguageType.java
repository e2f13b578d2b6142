package com.geetest.onelogin.config;

/** Stand-in for GeeTest OneLogin's page language (see OneLoginHelper). */
public enum OLLanguageType {
    SIMPLIFIED_CHINESE, ENGLISH
}
