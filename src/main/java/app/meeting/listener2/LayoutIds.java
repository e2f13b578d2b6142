package app.meeting.listener2;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutIds {
    public static final int layout_pstn_tip_dialog = R.layout.layout_pstn_tip_dialog;
}
