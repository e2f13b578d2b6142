package com.selmetix.sky.utils;

/** Number parsing of the Sky module that never throws. */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static int valueOfInt(String text) {
        return valueOfInt(text, 0);
    }

    /** The number in text, or fallback when text is null or no integer. */
    public static int valueOfInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
