/*
 * Holds integer identifiers, one per named resource, as consecutive values from 0x7f030000 up to
 * 0x7f030019 with no gaps or repeats. Seven of the constants are blank finals filled in by the
 * static initializer rather than given inline, and those values still fit into the same sequence.
 */
package app.home;

/**
 * Only static constants are declared here; there is no instance state.
 */
public final class LibResIds {
	public static final int CountryCodes = 0x7f030000;
	public static final int branch_integer_array = 0x7f030001;
	public static final int branch_string_array = 0x7f030002;
	/**
	 * Under Java rules, a blank final set in a static block is not a compile-time constant. It is
	 * read at run time instead of being inlined into callers, and it cannot serve as a switch case
	 * label.
	 */
	public static final int full_week_string_array;
	public static final int lib_active_agreement_dialog_highlight = 0x7f030004;
	public static final int lib_home_anchor_sort_names;
	public static final int lib_home_column_select_names;
	public static final int lib_home_speaker_sort_names;
	public static final int lib_home_speaker_sort_values;
	public static final int lib_live_column_live_filters = 0x7f030009;
	public static final int lib_live_time_format = 0x7f03000a;
	public static final int lib_player_subtitle_chapter_end = 0x7f03000b;
	public static final int lib_player_subtitle_symbol = 0x7f03000c;
	public static final int lunar_first_of_month = 0x7f03000d;
	public static final int lunar_str = 0x7f03000e;
	public static final int markArray4 = 0x7f03000f;
	public static final int month_string_array = 0x7f030010;
	public static final int roadshow_status_filters;
	public static final int solar_festival = 0x7f030012;
	public static final int solar_term = 0x7f030013;
	public static final int special_festivals = 0x7f030014;
	public static final int tradition_festival = 0x7f030015;
	public static final int trunk_integer_array = 0x7f030016;
	public static final int trunk_string_array = 0x7f030017;
	public static final int week_string_array;
	public static final int year_view_week_string_array = 0x7f030019;

	static {
		// These assignments supply the values skipped in the declarations, for example
		// full_week_string_array gets 0x7f030003, between 0x7f030002 and 0x7f030004.
		full_week_string_array = 0x7f030003;
		lib_home_anchor_sort_names = 0x7f030005;
		lib_home_column_select_names = 0x7f030006;
		lib_home_speaker_sort_names = 0x7f030007;
		lib_home_speaker_sort_values = 0x7f030008;
		roadshow_status_filters = 0x7f030011;
		week_string_array = 0x7f030018;
	}
}
