/*
 * Static entry points, one for each lifecycle stage, each taking a PlayerLifecycleListener. Every
 * method body is empty, so calling them has no effect.
 */
package app.lifecycle;

public final class PlayerLifecycleHelper {

  public static void handleCreate(PlayerLifecycleListener listener) {
  }

  public static void handleResume(PlayerLifecycleListener listener) {
  }

  public static void handlePause(PlayerLifecycleListener listener) {
  }

  public static void handleDestroy(PlayerLifecycleListener listener) {
  }
}
