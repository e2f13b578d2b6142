package app.launch;

import android.app.Application;

/**
 * One step of the application's start; MidavexApplication creates each task by reflection and
 * calls init once from onCreate.
 */
public interface StartupTask {
  void init(Application application);
}
