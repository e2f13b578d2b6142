package shared.app.boot.launch;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the splash screen that passed the agreement gate, without holding it past its life.
 */
public class SplashHelper {
  public WeakReference<Activity> splash = new WeakReference<>(null);

  public void attach(Activity activity) {
    splash = new WeakReference<>(activity);
  }
}
