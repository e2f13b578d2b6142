package app.permission;

import android.Manifest;

/**
 * The runtime permissions that each feature asks for together.
 */
public final class PermissionGroups {
  public static final String[] NOTIFICATION = {"android.permission.POST_NOTIFICATIONS"};
  public static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
  public static final String[] PERMISSION_CALENDAR = CALENDAR;
  public static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
  public static final String[] PERMISSION_RECORDER = AUDIO;

  private PermissionGroups() {
  }
}
