/*
 * Six style constants. Five run consecutively from 2131886861 to 2131886865, and privacy_dialog
 * stands apart at 2131886868. Callers inline them when compiled.
 */
package login.res;

public final class LoginStyleIds {
  public static final int login_blcak_theme = 2131886861;

  public static final int login_myAppBaseTheme = 2131886862;

  public static final int login_noAnimation = 2131886863;

  public static final int login_title_bar_right_btn_style = 2131886864;

  public static final int login_white_theme = 2131886865;

  public static final int privacy_dialog = 2131886868;
}
