/*
 * Starts a key-data search when the search field reports an IME_NULL, done or search action. It
 * hides the keyboard after a 500 ms delay and sends non-empty text to CommonUtils.searchKeyData,
 * with a FinanceLinkSearchCallback that fills the result list.
 */
package app.live.weldatec;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.log.LogFacade;
import app.common.CommonUtils;
import com.selmetix.midavex.live.weldatec.SmartFinanceLinkAddActivity;

public final class FinanceLinkEditorActionListener implements TextView.OnEditorActionListener {

  public final SmartFinanceLinkAddActivity activity;

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    LogFacade.errorWithTag(activity.logTag, "onEditorAction s:" + activity.searchEdit.getText().toString());
    // new Handler() binds to the looper of the thread running this editor callback.
    if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
      //搜索
      new Handler().postDelayed(new FinanceLinkHideKeyboardRunnable(activity), 500);
      String searchContent = activity.searchEdit.getText().toString();
      if (!TextUtils.isEmpty(searchContent)) {
        // search
        CommonUtils.searchKeyData(searchContent, 5, new FinanceLinkSearchCallback(activity));
      }
      // True is returned for these actions even when the text was empty and no search ran; other
      // action ids return false and keep the editor's default handling.
      return true;
    }
    return false;
  }

  public FinanceLinkEditorActionListener(final SmartFinanceLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
