/*
 * Callback interface with one method for each stage: create, resume, pause and destroy.
 */
package app.lifecycle;

public interface PlayerLifecycleListener {

  void onCreate();

  void onResume();

  void onPause();

  void onDestroy();
}
