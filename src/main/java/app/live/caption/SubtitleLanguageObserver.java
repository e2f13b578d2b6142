/*
 * Maps the selected subtitle's type to a caption language code and tells the handle's caption list
 * about the change.
 */
package app.live.caption;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.midavex.live.detail.CommonLiveHandle;

import j.k.h.e.subtitle.CaptionList;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleLanguageObserver implements Observer {
  public final CommonLiveHandle handle;

  public SubtitleLanguageObserver(CommonLiveHandle handle) {
    this.handle = handle;
  }

  @Override
  public final void onChanged(Object t) {
    SubtitleInfo info = (SubtitleInfo) t;
    if (info != null) {
      // "CHN" becomes "zh" and "ENG" becomes "en"; a null info, any other type, or a missing
      // caption list leaves the captions untouched.
      if (Intrinsics.areEqual(info.type, "CHN")) {
        CaptionList captionList = handle.captionList;
        if (captionList != null) {
          captionList.notifyChanged("zh");
        }
      } else if (Intrinsics.areEqual(info.type, "ENG")) {
        CaptionList captionList = handle.captionList;
        if (captionList != null) {
          captionList.notifyChanged("en");
        }
      }
    }
  }
}
