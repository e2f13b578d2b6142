package com.selmetix.sky.utils;

/** Base64 of bytes (standard alphabet, no line breaks, as ASCII bytes), the form in which the Sky login sends a password digest. */
public final class Base64 {
    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
