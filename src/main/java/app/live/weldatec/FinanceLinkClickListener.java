/*
 * Click handler for the financial-link screen. It finishes the activity only when the clicked view
 * is the back button; any other view is ignored.
 */
package app.live.weldatec;

import android.view.View;

import com.selmetix.midavex.live.weldatec.SmartFinanceLinkAddActivity;

public final class FinanceLinkClickListener implements View.OnClickListener {

  public final SmartFinanceLinkAddActivity activity;

  @Override
  public void onClick(View view) {
    if (view == activity.backButton) activity.finish();
  }

  public FinanceLinkClickListener(final SmartFinanceLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
