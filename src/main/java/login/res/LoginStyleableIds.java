/*
 * Pairs two int arrays with index constants that name positions in them. The login_actionbar_*
 * indexes 0 to 11 cover the twelve entries of login_actionbar, and the login_waveSideBar_* indexes
 * 0 to 5 cover the six of login_waveSideBar. For example, login_actionbar_login_titleText = 9
 * selects 2130969252.
 */
package login.res;

public final class LoginStyleableIds {
  public static final int login_actionbar_login_iconBackColor = 0;

  public static final int login_actionbar_login_iconBackText = 1;

  public static final int login_actionbar_login_iconBackVisible = 2;

  public static final int login_actionbar_login_isMarquee = 3;

  public static final int login_actionbar_login_isShowDivider = 4;

  public static final int login_actionbar_login_rightBtn1Color = 5;

  public static final int login_actionbar_login_rightBtn1Text = 6;

  public static final int login_actionbar_login_rightBtn2Color = 7;

  public static final int login_actionbar_login_rightBtn2Text = 8;

  public static final int login_actionbar_login_titleText = 9;

  public static final int login_actionbar_login_titleTextSize = 10;

  public static final int login_actionbar_login_titleTxtColor = 11;

  public static final int login_waveSideBar_login_sidebar_lazy_respond = 0;

  public static final int login_waveSideBar_login_sidebar_max_offset_ui = 1;

  public static final int login_waveSideBar_login_sidebar_position_ui = 2;

  public static final int login_waveSideBar_login_sidebar_text_alignment = 3;

  public static final int login_waveSideBar_login_sidebar_text_color_ui = 4;

  public static final int login_waveSideBar_login_sidebar_text_size_ui = 5;

  /**
   * Entries are in ascending order. Adding or removing one shifts every later position, so each
   * index constant after it must change to match.
   */
  public static final int[] login_actionbar = new int[] {
    2130969234,
    2130969235,
    2130969236,
    2130969237,
    2130969238,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969252,
    2130969253,
    2130969254
  };

  /**
   * Index 2, login_waveSideBar_login_sidebar_position_ui, selects 2130969248 from this array.
   */
  public static final int[] login_waveSideBar = new int[] {
    2130969246,
    2130969247,
    2130969248,
    2130969249,
    2130969250,
    2130969251
  };
}
