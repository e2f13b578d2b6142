package app.fm.launch;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutRes2 {
    public static final int lib_fm_fragment_program_list = R.layout.lib_fm_fragment_program_list;
    public static final int lib_fm_item_speed = R.layout.lib_fm_item_speed;
    public static final int lib_fm_sheet_speed_select = R.layout.lib_fm_sheet_speed_select;
}
