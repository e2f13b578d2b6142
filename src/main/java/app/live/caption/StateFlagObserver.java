/*
 * Observes a Boolean flag. Only TRUE acts, adding 128 to the digest view model's flags and passing
 * 128 to the mention view model's updateStatus; null and false do nothing.
 */
package app.live.caption;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.CommonLiveHandle;

import kotlin.jvm.internal.Intrinsics;

public final class StateFlagObserver implements Observer {
  public final CommonLiveHandle handle;

  public StateFlagObserver(CommonLiveHandle handle) {
    this.handle = handle;
  }

  @Override
  public final void onChanged(Object t) {
    Boolean flag = (Boolean) t;
    if (Intrinsics.areEqual(flag, Boolean.TRUE)) {
      handle.getDigestViewModel().addFlags(128);
      handle.getMentionViewModel().updateStatus(128);
    }
  }
}
