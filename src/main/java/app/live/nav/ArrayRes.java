/*
 * Holds integer ids for array resources as static fields. Values rise in field order from
 * 2130903040 to 2130903065, skipping 2130903043 and 2130903045 through 2130903048. The three
 * fields set in the static initializer fill 2130903049, 2130903050 and 2130903057.
 */
package app.live.nav;

/**
 * Array resource ids.
 */
public final class ArrayRes
{
    public static final int CountryCodes = 2130903040;
    public static final int branch_integer_array = 2130903041;
    public static final int branch_string_array = 2130903042;
    public static final int lib_active_agreement_dialog_highlight = 2130903044;
    public static final int lib_live_column_live_filters;
    public static final int lib_live_time_format;
    public static final int lib_player_subtitle_chapter_end = 2130903051;
    public static final int lib_player_subtitle_symbol = 2130903052;
    public static final int lunar_first_of_month = 2130903053;
    public static final int lunar_str = 2130903054;
    public static final int markArray4 = 2130903055;
    public static final int month_string_array = 2130903056;
    public static final int roadshow_status_filters;
    public static final int solar_festival = 2130903058;
    public static final int solar_term = 2130903059;
    public static final int special_festivals = 2130903060;
    public static final int tradition_festival = 2130903061;
    public static final int trunk_integer_array = 2130903062;
    public static final int trunk_string_array = 2130903063;
    public static final int week_string_array = 2130903064;
    public static final int year_view_week_string_array = 2130903065;

    static {
        // As blank finals set here, these are not compile-time constants, so their uses in other
        // classes are resolved at run time and cannot be switch case labels.
        lib_live_column_live_filters = 2130903049;
        lib_live_time_format = 2130903050;
        roadshow_status_filters = 2130903057;
    }
}
