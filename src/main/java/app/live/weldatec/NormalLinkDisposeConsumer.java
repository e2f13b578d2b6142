/*
 * Passed as doOnSubscribe on the link publish request, so the activity's loading indicator shows
 * when the request is subscribed. NormalLinkUploadSubscriber dismisses it.
 */
package app.live.weldatec;

import com.selmetix.midavex.live.weldatec.SmartNormalLinkAddActivity;

import io.reactivex.functions.Consumer;

public final class NormalLinkDisposeConsumer implements Consumer {

  public final SmartNormalLinkAddActivity activity;

  @Override
  public final void accept(final Object it) {
    activity.showLoading2();
  }

  public NormalLinkDisposeConsumer(final SmartNormalLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
