/*
 * Rx Action that calls dismissLoading2 on the activity when run, for use as a terminal hook in a
 * request chain.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.UserCertificationActivity;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
  public final UserCertificationActivity activity;

  public HideLoadingAction(UserCertificationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    this.activity.dismissLoading2();
  }
}
