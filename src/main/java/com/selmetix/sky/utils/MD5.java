/*
 * Computes the 16-byte MD5 digest of a text's UTF-8 bytes, turning the checked missing-algorithm
 * exception into an unchecked one.
 */
package com.selmetix.sky.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 digest of a text's UTF-8 bytes. */
public class MD5 {
    public byte[] getDigest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this branch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
