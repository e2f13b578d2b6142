/*
 * Rx Consumer that stores each emitted string as the namecardUrl of the shared
 * UserAuthenApplyCreator, so later steps that read the same object see it. A non-String item
 * throws ClassCastException.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator;

import io.reactivex.functions.Consumer;

public final class NamecardUrlConsumer implements Consumer {
  public final UserAuthenApplyCreator auth;

  public NamecardUrlConsumer(UserAuthenApplyCreator auth) {
    this.auth = auth;
  }

  @Override
  public final void accept(Object it) {
    UserAuthenApplyCreator auth = this.auth;
    String str = (String) it;
    auth.namecardUrl = str;
  }
}
