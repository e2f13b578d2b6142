package app.live.weldatec;

import android.text.Editable;
import android.text.TextUtils;

import com.selmetix.lib.pui.IMyTextWatcher;
import com.selmetix.midavex.live.weldatec.SmartNormalLinkAddActivity;

/**
 * Watches the link form's address field, which starts as "https://": a cleared field gets that
 * prefix back, with the cursor after it.
 */
public class SmartNormalLinkAddressWatcher extends IMyTextWatcher {

  public final SmartNormalLinkAddActivity activity;

  @Override
  public void afterTextChanged(Editable s) {
    if (TextUtils.isEmpty(s)) {
      s.append("https://");
      activity.addressEdit.setSelection(s.length());
    }
  }

  public SmartNormalLinkAddressWatcher(SmartNormalLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
