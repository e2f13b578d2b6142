package com.selmetix.login.agreement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.selmetix.login.constant.model.AgreementConfig;
import com.selmetix.login.constant.model.CommonConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import app.agreement.dialog.AgreementManager;
import app.agreement.dialog.AgreementUtils;
import app.agreement.dialog.AgreementVersionCallback;
import app.context.AppContextHolder;
import app.login.site.SkyServerHelper;
import login.core.Language;
import login.res.Id;
import login.res.LoginManager;
import stubs.sky.SkyServerStandIn;

/**
 * Reading an agreement with the withdraw button: the dialog's "continue" keeps the consent, its
 * withdraw button clears it (the logout follows two seconds later). The first start's agreement dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementWebViewActivityTest {

    @Test
    public void withdrawClearsTheConsentAndContinueKeepsIt() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppContextHolder.context = app;
        LoginManager.context = app;
        Language.code = "cn";
        LoginManager.INSTANCE.setCommonConfig(new CommonConfig());
        LoginManager.INSTANCE.setAgreementConfig(new AgreementConfig());
        LoginManager.INSTANCE.setDialogBuilderMap(new HashMap<>());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(AgreementUtils.INSTANCE.getAgreedKey(), 2).commit();
        assertTrue(AgreementUtils.INSTANCE.isAgreed(app));

        Intent intent = new Intent(app, AgreementWebViewActivity.class)
                .putExtra("isShowCancelAgree", true)
                .putExtra("stock_commom_name", "Privacy Policy")
                .putExtra("stock_commom_url", "about:blank");
        AgreementWebViewActivity page = Robolectric.buildActivity(AgreementWebViewActivity.class, intent).setup().get();
        View withdraw = page.findViewById(Id.login_cancel_agree_id);
        assertEquals(View.VISIBLE, withdraw.getVisibility());

        withdraw.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView keep = dialog.findViewById(Id.reject);
        assertEquals("继续使用", keep.getText().toString());
        keep.performClick();
        assertTrue(AgreementUtils.INSTANCE.isAgreed(app));

        withdraw.performClick();
        dialog = ShadowDialog.getLatestDialog();
        TextView revoke = dialog.findViewById(Id.agree);
        assertEquals("撤回并退出", revoke.getText().toString());
        revoke.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AgreementUtils.INSTANCE.isAgreed(app));
        assertFalse(dialog.isShowing());
    }

    /**
     * The agreement dialog at first start, as the splash asks for it once past its signature check
     * (StartAppSplash: AgreementUtils.checkAgreement): a refusal closes it (the app sets no refusal
     * tip) and keeps no consent; agreeing keeps it, and the next start goes on without the dialog, until the
     * Sky server has a newer version of an agreement.
     */
    @Test
    public void theFirstStartDialogKeepsAnAgreementAndNotARefusal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppContextHolder.context = app;
        LoginManager.context = app;
        Language.code = "cn";
        LoginManager.INSTANCE.setCommonConfig(new CommonConfig());
        AgreementConfig config = new AgreementConfig();
        new app.login2.AgreementConfigCallback(app).onValue(config);
        LoginManager.INSTANCE.setAgreementConfig(config);
        LoginManager.INSTANCE.setDialogBuilderMap(new HashMap<>());
        android.app.Activity splash = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        java.util.List<String> answers = new java.util.ArrayList<>();
        app.agreement.dialog.AgreementListener listener = new app.agreement.dialog.AgreementListener() {
            @Override
            public void onSuccess() {
                answers.add("agreed");
            }

            @Override
            public void onFailure() {
                answers.add("refused");
            }
        };

        AgreementUtils.INSTANCE.checkAgreement(splash, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(Id.reject).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AgreementUtils.INSTANCE.isAgreed(app));
        assertEquals(java.util.List.of("refused"), answers);

        AgreementUtils.INSTANCE.checkAgreement(splash, listener);
        ShadowDialog.getLatestDialog().findViewById(Id.agree).performClick();
        assertTrue(AgreementUtils.INSTANCE.isAgreed(app));
        AgreementUtils.INSTANCE.checkAgreement(splash, listener);
        assertEquals(java.util.List.of("refused", "agreed", "agreed"), answers);

        // a newer privacy policy on the server: the start's version check (LoginSdkInitializer) keeps it and asks again
        SkyServerStandIn.start();
        SkyServerHelper.INSTANCE.clearCache();
        assertConsentClearedByPublishing(app, "0.0.2");
        AgreementUtils.INSTANCE.checkAgreement(splash, listener);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a newer version with fewer parts ("0.1" after "0.0.2") asks again too
        ShadowDialog.getLatestDialog().findViewById(Id.agree).performClick();
        assertTrue(AgreementUtils.INSTANCE.isAgreed(app));
        assertConsentClearedByPublishing(app, "0.1");
    }

    /** The server publishes privacy policy {@code version}; the version check clears the consent. */
    private static void assertConsentClearedByPublishing(Application app, String version) throws InterruptedException {
        SkyServerStandIn.publishAgreement("Android", 1, "privacy", version);
        AgreementManager.cachedResult = null;
        AgreementManager.INSTANCE.fetchRemoteVersion(AgreementVersionCallback.INSTANCE);
        for (int i = 0; i < 250 && AgreementUtils.INSTANCE.isAgreed(app); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AgreementUtils.INSTANCE.isAgreed(app));
    }
}
