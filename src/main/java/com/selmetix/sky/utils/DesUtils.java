package com.selmetix.sky.utils;

/** The DES key of a Sky link, as the algorithm negotiation hands it out. */
public class DesUtils {
    public final byte[] key;

    public DesUtils(byte[] key) {
        this.key = key;
    }
}
