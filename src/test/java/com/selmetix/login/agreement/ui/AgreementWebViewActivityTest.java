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

import app.agreement.dialog.AgreementUtils;
import app.context.AppContextHolder;
import login.core.Language;
import login.res.Id;
import login.res.LoginManager;

/**
 * Reading an agreement with the withdraw button: the dialog's "continue" keeps the consent, its
 * withdraw button clears it (the logout follows two seconds later).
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
}
