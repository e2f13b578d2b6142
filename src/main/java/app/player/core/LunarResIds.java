/*
 * Re-exports array resource ids from R.array as static constants covering lunar and solar calendar
 * text, festivals, solar terms, weekday and month names, and subtitle symbols. Other code can
 * reference these ids through this class instead of R directly.
 */
package app.player.core;

public final class LunarResIds {
  /**
   * The trunk and branch arrays each come in an integer variant and a string variant, and the
   * trunk pair appears near the end of the list.
   */
  public static final int branch_integer_array = R.array.branch_integer_array;
  public static final int branch_string_array = R.array.branch_string_array;
  public static final int lib_player_subtitle_chapter_end = R.array.lib_player_subtitle_chapter_end;
  public static final int lib_player_subtitle_symbol = R.array.lib_player_subtitle_symbol;
  public static final int lunar_first_of_month = R.array.lunar_first_of_month;
  public static final int lunar_str = R.array.lunar_str;
  public static final int month_string_array = R.array.month_string_array;
  public static final int solar_festival = R.array.solar_festival;
  public static final int solar_term = R.array.solar_term;
  public static final int special_festivals = R.array.special_festivals;
  public static final int tradition_festival = R.array.tradition_festival;
  public static final int trunk_integer_array = R.array.trunk_integer_array;
  public static final int trunk_string_array = R.array.trunk_string_array;
  public static final int week_string_array = R.array.week_string_array;
  public static final int year_view_week_string_array = R.array.year_view_week_string_array;
}
