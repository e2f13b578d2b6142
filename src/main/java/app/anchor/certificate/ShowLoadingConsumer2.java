/*
 * Reactive consumer that ignores the item it receives and calls the activity's showLoading2 every
 * time, so any emitted value triggers the loading display.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.UserCertificationActivity;

import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer2 implements Consumer {
  public final UserCertificationActivity activity;

  public ShowLoadingConsumer2(UserCertificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object it) {
    this.activity.showLoading2();
  }
}
