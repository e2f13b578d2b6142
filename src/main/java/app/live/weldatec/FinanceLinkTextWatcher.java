/*
 * Searches again after each text change in the search field. An empty field clears the result list
 * at once instead of searching.
 */
package app.live.weldatec;

import android.text.Editable;
import android.text.TextUtils;

import app.common.CommonUtils;
import com.selmetix.lib.pui.IMyTextWatcher;
import com.selmetix.midavex.live.weldatec.SmartFinanceLinkAddActivity;

public class FinanceLinkTextWatcher extends IMyTextWatcher {

  public final SmartFinanceLinkAddActivity activity;

  @Override
  public void afterTextChanged(Editable s) {
    if (TextUtils.isEmpty(s)) {
      LinkItemAdapter ad = activity.adapter;
      ad.items.clear();
      ad.notifyDataSetChanged();
    } else {// search
      // Each change starts a separate search with a new callback, and every reply that arrives
      // replaces the list.
      CommonUtils.searchKeyData(s.toString(), 5, new FinanceLinkSearchCallback(activity));
    }
  }

  public FinanceLinkTextWatcher(SmartFinanceLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
