/*
 * A shared no-op RxJava Action for calls that need an Action but have nothing to do.
 */
package app.live.caption;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
  public static final EmptyAction instance = new EmptyAction();

  @Override
  public final void run() {}
}
