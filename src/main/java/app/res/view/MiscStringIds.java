/*
 * Re-exports R.string ids under the same names. Their names cover carriers, network states,
 * weekdays and a few others. Each value reads R.string by name, so a removed string fails the
 * build.
 */
package app.res.view;

public final class MiscStringIds {
  public static final int china_mobile = R.string.china_mobile;

  public static final int china_telecom = R.string.china_telecom;

  public static final int china_unicom = R.string.china_unicom;

  public static final int choose_emailbox = R.string.choose_emailbox;

  public static final int follow_system = R.string.follow_system;

  /**
   * Plain day names and week_ names are separate ids, seven of each, so the two forms can resolve
   * to different text.
   */
  public static final int friday = R.string.friday;

  public static final int lifecycleflag = R.string.lifecycleflag;

  public static final int monday = R.string.monday;

  /**
   * no_network, no_operator, unknown_network and wap_network sit alongside the three carrier ids
   * above as separate entries.
   */
  public static final int no_network = R.string.no_network;

  public static final int no_operator = R.string.no_operator;

  public static final int saturday = R.string.saturday;

  public static final int sunday = R.string.sunday;

  public static final int thursday = R.string.thursday;

  public static final int tuesday = R.string.tuesday;

  public static final int unknown_network = R.string.unknown_network;

  public static final int unrecognized = R.string.unrecognized;

  public static final int wap_network = R.string.wap_network;

  public static final int wednesday = R.string.wednesday;

  public static final int week_friday = R.string.week_friday;

  public static final int week_monday = R.string.week_monday;

  public static final int week_saturday = R.string.week_saturday;

  public static final int week_sunday = R.string.week_sunday;

  public static final int week_thursday = R.string.week_thursday;

  public static final int week_tuesday = R.string.week_tuesday;

  public static final int week_wednesday = R.string.week_wednesday;
}
