/*
 * Hides the keyboard from the search field on any touch. It returns false so the touched view
 * still receives and handles the event.
 */
package app.live.weldatec;

import android.view.MotionEvent;
import android.view.View;

import app.common.CommonUtils;
import com.selmetix.midavex.live.weldatec.SmartFinanceLinkAddActivity;

public final class FinanceLinkTouchListener implements View.OnTouchListener {

  public final SmartFinanceLinkAddActivity activity;

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    CommonUtils.hideKeyboard(activity.searchEdit);
    return false;
  }

  public FinanceLinkTouchListener(final SmartFinanceLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
