/*
 * Wires the application and a session callback into the shared SessionManager holder instance, so
 * later session code can reach both.
 */
package app.startup;

import android.app.Application;

import app.launch.StartupTask;
import app.session.SessionCallback;
import app.session.SessionManager;

/**
 * 初始化全局依赖
 */
public class DependencyInitializer implements StartupTask {

  @Override
  public void init(final Application application) {
    SessionManager sessionManager = SessionManager.SessionManagerHolder.INSTANCE;
    sessionManager.application = application;
    // NoopCallback declares no members of its own, so any behavior comes only from SessionCallback
    // itself.
    sessionManager.listener = new NoopCallback();
  }

  public static class NoopCallback implements SessionCallback {
  }
}
