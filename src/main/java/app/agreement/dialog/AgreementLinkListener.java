package app.agreement.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selmetix.login.agreement.ui.AgreementWebViewActivity;
import com.selmetix.sky.SkyProcessor;

import app.util.callback.ValueCallback2;
import login.res.LoginManager;
import app.login.callback.LoginCallback;
import n.r.b.o_2;

/**
 * Opens an agreement when its link in the dialog text is tapped. The value passed in must be an
 * AgreementMeta.
 */
public final class AgreementLinkListener implements ValueCallback2 {
  public final TextView $contentTxtView;

  public AgreementLinkListener(TextView textView) {
    this.$contentTxtView = textView;
  }

  @Override // app.util.callback.ValueCallback2
  public final void onValue(Object o) {
    TextView textView = this.$contentTxtView;
    AgreementMeta meta = (AgreementMeta) o;
    o_2.e(textView, "$contentTxtView");
    o_2.e(meta, "meta");
    Context context = textView.getContext();
    o_2.d(context, "contentTxtView.context");
    o_2.e(context, "context");
    o_2.e(meta, "meta");
    LoginCallback loginCallback = LoginManager.loginHandler;
    // The registered login handler gets the first chance. The built-in web page opens only when no
    // handler is set or the handler returns false.
    if (loginCallback == null || !loginCallback.handleLogin(context, meta, SkyProcessor.isSkyReady(), null)) {
      try {
        Intent intent = new Intent(context, AgreementWebViewActivity.class);
        int defaultFlag = AgreementWebViewActivity.defaultFlag;
        intent.putExtra("stock_commom_name", meta.getAgreeTitle());
        intent.putExtra("stock_commom_url", meta.getUrlWithLang());
        // setPackage makes the intent resolve only to an activity of this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("isShowCancelAgree", SkyProcessor.isSkyReady());
        context.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
