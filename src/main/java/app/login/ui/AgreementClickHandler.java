/*
 * Receives a tapped agreement entry and opens it. The global login handler gets the first chance
 * to show it. Only when there is no handler, or the handler returns false, is the built-in web
 * page activity started with the title, the language-aware URL and a flag from SkyProcessor.
 */
package app.login.ui;

import android.content.Context;
import android.content.Intent;

import login.res.LoginManager;
import app.agreement.dialog.AgreementMeta;
import app.login.callback.LoginCallback;
import app.util.callback.ValueCallback2;
import com.selmetix.login.agreement.ui.AgreementWebViewActivity;
import com.selmetix.login.ui.widget.AgreementItemHelper;
import com.selmetix.sky.SkyProcessor;

public final class AgreementClickHandler implements ValueCallback2 {
    public final AgreementItemHelper itemHelper;

    public AgreementClickHandler(AgreementItemHelper itemHelper) {
        this.itemHelper = itemHelper;
    }

    @Override
    public final void onValue(Object obj) {
        AgreementItemHelper helper = itemHelper;
        AgreementMeta meta = (AgreementMeta) obj;

        Context context = helper.context;

        LoginCallback loginHandler = LoginManager.loginHandler;
        // open the built-in agreement page unless the handler shows it itself
        if (loginHandler == null || !loginHandler.handleLogin(context, meta, SkyProcessor.isSkyReady(), null)) {
            try {
                Intent intent = new Intent(context, AgreementWebViewActivity.class);
                intent.putExtra("stock_commom_name", meta.getAgreeTitle());
                intent.putExtra("stock_commom_url", meta.getUrlWithLang());
                // Restricting the intent to the app's own package keeps it from resolving to an
                // activity in another app.
                intent.setPackage(context.getPackageName());
                intent.putExtra("isShowCancelAgree", SkyProcessor.isSkyReady());
                context.startActivity(intent);
            } catch (Exception exception) {
                // Launch failures, such as a missing activity, are printed and otherwise ignored,
                // so the tap then does nothing.
                exception.printStackTrace();
            }
        }
    }
}
