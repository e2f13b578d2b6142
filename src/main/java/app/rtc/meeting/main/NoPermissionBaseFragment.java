package app.rtc.meeting.main;

/**
 * Layout resource ids, aliased from R (the meeting screens read their layouts under this name).
 */
public final class NoPermissionBaseFragment {
    public static final int company_suggest_pop = R.layout.company_suggest_pop;
    public static final int item_company_suggest = R.layout.item_company_suggest;
}
