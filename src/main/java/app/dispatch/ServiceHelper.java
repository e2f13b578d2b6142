/*
 * startService returns at once without using any of its arguments.
 */
package app.dispatch;

import app.callback.Reporter;

public final class ServiceHelper {

  public static void startService(MainNavigator nav, String contactAccount, String contactNumber, Reporter<String> dialStatus) {
  }
}
