/*
 * Copies three layout resource ids from R into public constants that hold the same values.
 */
package app.resources.strings;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutResources {
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_scan = R.layout.activity_scan;
    public static final int activity_scan_result = R.layout.activity_scan_result;
}
