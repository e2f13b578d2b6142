/*
 * Hides the soft keyboard from the activity's search field. The editor action listener posts it
 * 500 ms after a search action.
 */
package app.live.weldatec;

import app.common.CommonUtils;
import com.selmetix.midavex.live.weldatec.SmartFinanceLinkAddActivity;

public class FinanceLinkHideKeyboardRunnable implements Runnable {

  public final SmartFinanceLinkAddActivity activity;

  @Override
  public void run() {
    CommonUtils.hideKeyboard(activity.searchEdit);
  }

  public FinanceLinkHideKeyboardRunnable(SmartFinanceLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
