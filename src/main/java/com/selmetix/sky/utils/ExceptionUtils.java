package com.selmetix.sky.utils;

/** Text of a throwable for the login log. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** The throwable and at most maxLines of its stack. */
    public static String toString(Throwable e, int maxLines) {
        StringBuilder sb = new StringBuilder(String.valueOf(e));
        StackTraceElement[] stack = e.getStackTrace();
        for (int i = 0; i < Math.min(maxLines, stack.length); i++) {
            sb.append("\n\tat ").append(stack[i]);
        }
        return sb.toString();
    }
}
