/*
 * Click handler for the agreement page that asks before consent is withdrawn. onClick picks all
 * four dialog texts from Language.code, takes dialog builder 1 from LoginManager.dialogBuilderMap
 * or else the DialogUtils default, and shows a CommonDialog whose answer goes to an
 * AgreementDialogListener holding the same activity.
 */
package app.agreement2;

import android.view.View;

import login.res.LoginManager;
import login.core.Language;
import login.dialog.DialogBuilder;
import app.dialog.CommonDialog;
import com.selmetix.login.agreement.ui.AgreementWebViewActivity;
import com.selmetix.login.constant.dialog.DialogUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the withdraw-consent dialog on the agreement page. Language.code equal to "cn" gives
 * Chinese text; any other value, including null, gives English.
 */
public final class AgreementClickListener implements View.OnClickListener {
    public final AgreementWebViewActivity activity;

    public AgreementClickListener(AgreementWebViewActivity agreementWebViewActivity) {
        this.activity = agreementWebViewActivity;
    }

    @Override
    public final void onClick(View view) {
        AgreementWebViewActivity agreementWebViewActivity = this.activity;
        int flag = AgreementWebViewActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(agreementWebViewActivity, "this$0");
        DialogUtils dialogUtils = DialogUtils.INSTANCE;
        // 按当前语言选择中文或英文文案
        String title = "温馨提示";
        if (!Intrinsics.areEqual("cn", Language.code)) {
            title = "Tips";
        }
        String content;
        if (Intrinsics.areEqual("cn", Language.code)) {
            content = "撤回同意将退出APP，我们无法再为您提供服务。";
        } else {
            content = "We can no longer provide services to you by withdrawing our agreement to exit the APP.";
        }
        String cancelText;
        if (Intrinsics.areEqual("cn", Language.code)) {
            cancelText = "撤回并退出";
        } else {
            cancelText = "Back step";
        }
        String sureText;
        if (Intrinsics.areEqual("cn", Language.code)) {
            sureText = "继续使用";
        } else {
            sureText = "Continue to use";
        }
        AgreementDialogListener dialogListener = new AgreementDialogListener(agreementWebViewActivity);
        Intrinsics.checkNotNullParameter(agreementWebViewActivity, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Map<Integer, ? extends DialogBuilder> map = LoginManager.dialogBuilderMap;
        // dialogBuilderMap must be initialised before the click; an unset map throws here, while a
        // map that merely lacks entry 1 falls back to the default builder below.
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogBuilderMap");
            throw null;
        }
        // The same 1 is passed to CommonDialog as its third argument.
        DialogBuilder dialogBuilder = map.get(1);
        if (dialogBuilder == null) {
            dialogBuilder = DialogUtils.getDefaultDialogBuilder();
        }
        // The dialog's confirm button (its second text) withdraws consent through the listener's
        // onConfirm, so it carries the withdraw label; the reject button keeps the app in use.
        new CommonDialog(agreementWebViewActivity, dialogBuilder, 1, true, title, content, sureText, cancelText, dialogListener).show();
    }
}
