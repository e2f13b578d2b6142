/*
 * Copies view ids from R into int constants, usable with findViewById; each one exists only while
 * some resource still declares that id, and the list is in name order.
 */
package app.resources.strings;

/**
 * Id resource ids, aliased from R.
 */
public final class IdResources {
    public static final int copy_button_id = R.id.copy_button_id;
    public static final int open_button_id = R.id.open_button_id;
    public static final int open_gallery = R.id.open_gallery;
    public static final int scan_cp = R.id.scan_cp;
    public static final int scan_result_text = R.id.scan_result_text;
    public static final int scan_result_titlebar = R.id.scan_result_titlebar;
    public static final int scan_sv = R.id.scan_sv;
    public static final int scan_titlebar = R.id.scan_titlebar;
    public static final int titleBar = R.id.titleBar;
}
