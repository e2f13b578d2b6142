/*
 * Opens an agreement page when a link in the text view is chosen. onValue receives an
 * AgreementMeta and first offers it to LoginManager.loginHandler, together with the context and
 * the SkyProcessor.isSkyReady() flag. Only when no handler is set, or the handler returns false,
 * is AgreementWebViewActivity started, with the title and the getUrlWithLang URL as extras.
 */
package app.agreement.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selmetix.login.agreement.ui.AgreementWebViewActivity;
import com.selmetix.sky.SkyProcessor;

import app.util.callback.ValueCallback2;
import login.res.LoginManager;
import app.login.callback.LoginCallback;
import kotlin.jvm.internal.Intrinsics;

public final class AgreementLinkListener implements ValueCallback2 {
  /**
   * Used only to obtain a Context; its text is never read or changed here.
   */
  public final TextView $contentTxtView;

  public AgreementLinkListener(TextView textView) {
    this.$contentTxtView = textView;
  }

  @Override // app.util.callback.ValueCallback2
  public final void onValue(Object o) {
    TextView textView = this.$contentTxtView;
    AgreementMeta meta = (AgreementMeta) o;
    Intrinsics.checkNotNullParameter(textView, "$contentTxtView");
    Intrinsics.checkNotNullParameter(meta, "meta");
    Context context = textView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "contentTxtView.context");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(meta, "meta");
    LoginCallback loginCallback = LoginManager.loginHandler;
    // A handler that returns true takes over the navigation, and the default page below is not
    // opened.
    if (loginCallback == null || !loginCallback.handleLogin(context, meta, SkyProcessor.isSkyReady(), null)) {
      // Any exception while building or starting the intent is printed and swallowed, so a failed
      // launch leaves the screen as it was.
      try {
        Intent intent = new Intent(context, AgreementWebViewActivity.class);
        int defaultFlag = AgreementWebViewActivity.defaultFlag;
        intent.putExtra("stock_commom_name", meta.getAgreeTitle());
        intent.putExtra("stock_commom_url", meta.getUrlWithLang());
        // setPackage restricts the intent to this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("isShowCancelAgree", SkyProcessor.isSkyReady());
        context.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
