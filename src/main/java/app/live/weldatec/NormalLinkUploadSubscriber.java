/*
 * Handles the result of the publish request for the normal-link screen, and every path dismisses
 * the loading indicator. A response code of 0 toasts success and closes the screen. Any other code
 * toasts the server message with the code. A thrown error first runs ErrorSubscriber's handling
 * and then toasts an upload failure.
 */
package app.live.weldatec;

import app.util.AppUtils2;
import app.live.nav.StringResources;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.weldatec.SmartNormalLinkAddActivity;

import rtc.api.netservice.ResponseBody;

import app.base.thread.ErrorSubscriber;

public class NormalLinkUploadSubscriber extends ErrorSubscriber {

  public final SmartNormalLinkAddActivity activity;

  @Override
  public void onError(final Throwable throwable) {
    super.onError(throwable);
    activity.dismissLoading2();
    PUIToast.showShortToast(StringResources.rtc_upload_fa);
  }

  @Override
  public void onNext(final Object o) {
    // onNext expects a ResponseBody; any other type fails the cast.
    ResponseBody resp = (ResponseBody) o;
    activity.dismissLoading2();
    if (resp.code == 0) {
      PUIToast.showShortToast(StringResources.rtc_upload_su);
      activity.finish();
    } else {
      AppUtils2.showToastFromBuilder(new StringBuilder().append(resp.msg).append(":"), resp.code);
    }
  }

  public NormalLinkUploadSubscriber(SmartNormalLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
