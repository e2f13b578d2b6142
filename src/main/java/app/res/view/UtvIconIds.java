/*
 * Re-exports four view ids from R.id, one for each side: bottom, left, right and top.
 */
package app.res.view;

public final class UtvIconIds {
  public static final int utvBottomIconView = R.id.utvBottomIconView;

  public static final int utvLeftIconView = R.id.utvLeftIconView;

  public static final int utvRightIconView = R.id.utvRightIconView;

  public static final int utvTopIconView = R.id.utvTopIconView;
}
