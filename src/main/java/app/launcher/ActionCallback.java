/*
 * One-method callback, taking no arguments and returning nothing, run through invoke.
 */
package app.launcher;

public interface ActionCallback {
  public void invoke();
}
