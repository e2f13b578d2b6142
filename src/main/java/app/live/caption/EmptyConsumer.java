/*
 * A shared no-op RxJava Consumer that ignores every value it is given.
 */
package app.live.caption;

import io.reactivex.functions.Consumer;

public final class EmptyConsumer implements Consumer {
  public static final EmptyConsumer instance = new EmptyConsumer();

  @Override
  public final void accept(Object t) {}
}
