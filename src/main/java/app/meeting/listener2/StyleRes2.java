/*
 * Copies three R.style ids into static fields of the same names, so other classes can read them
 * through this class.
 */
package app.meeting.listener2;

/**
 * Style resource ids, aliased from R.
 */
public final class StyleRes2 {
    public static final int RtcCustomDialog = R.style.RtcCustomDialog;
    public static final int W3CBottomSheetStyle = R.style.W3CBottomSheetStyle;
    public static final int W3CMeetingInviteDialog = R.style.W3CMeetingInviteDialog;
}
