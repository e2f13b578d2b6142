/*
 * Re-exports the two R.font ids, medium and regular, under the same names.
 */
package app.res.common;

public final class FontResIds {
  public static final int harmony_os_sans_sc_medium = R.font.harmony_os_sans_sc_medium;

  public static final int harmony_os_sans_sc_regular = R.font.harmony_os_sans_sc_regular;
}
