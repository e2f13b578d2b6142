/*
 * Fills in an AgreementConfig in place when it is passed to onValue. The user-agreement and
 * privacy entries are pointed at an agreement route on the site's index page, with type 1 or 2 and
 * the app language as query parameters. Each entry gets Chinese and English link labels from
 * string resources. The config then gets a platform, a user type, and bilingual tip, dialog title
 * and dialog content texts. The Application held from construction supplies every string, and
 * nothing is returned.
 */
package app.login2;

import android.app.Application;

import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.login.constant.model.AgreementConfig;

import app.agreement.dialog.AgreementMeta;
import app.util.callback.ValueCallback2;
import app.site.config.SiteConfig;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.common.CommonUtils;

public final class AgreementConfigCallback implements ValueCallback2 {
    public final Application application;

    public AgreementConfigCallback(Application application) {
        this.application = application;
    }

    @Override
    public final void onValue(Object obj) {
        Application application = this.application;
        AgreementConfig it = (AgreementConfig) obj;
        // The Application and the passed config must both be non-null, or Kotlin's Intrinsics
        // check throws before anything is changed.
        Intrinsics.checkNotNullParameter(application, "$application");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both agreement URLs share this hash-route base and differ only in the type parameter.
        // For example, with language "en" the privacy URL is base + "?type=2&lang=en".
        String baseUrl = SiteConfig.getIndexPageUrl() + "#/userAgreement3";
        String language = CommonUtils.getAppLanguageUse();
        String userAgreementUrl = baseUrl + "?type=1&lang=" + language;
        String privacyUrl = baseUrl + "?type=2&lang=" + language;
        AgreementMeta userAgreementMata = it.getUserAgreementMata();
        // A config without a user-agreement meta throws NullPointerException here, before anything
        // on the config has been changed.
        Objects.requireNonNull(userAgreementMata);
        Intrinsics.checkNotNullParameter(userAgreementUrl, "<set-?>");
        userAgreementMata.setUrl(userAgreementUrl);
        // Labels are set in both Chinese and English on every call whatever the current language;
        // the language only affects the two URLs.
        String userServiceCn = application.getString(StringIds.lib_active_agreement_name_user_service_cn);
        Intrinsics.checkNotNullExpressionValue(userServiceCn, "application.getString(R.string.lib_active_agreement_name_user_service_cn)");
        userAgreementMata.setLoginPageAgreeTxtResCn(userServiceCn);
        String userServiceEn = application.getString(StringIds.lib_active_agreement_name_user_service_en);
        Intrinsics.checkNotNullExpressionValue(userServiceEn, "application.getString(R.string.lib_active_agreement_name_user_service_en)");
        userAgreementMata.setLoginPageAgreeTxtResEn(userServiceEn);
        AgreementMeta userPrivacyMata = it.getUserPrivacyMata();
        // A missing privacy meta throws here, after the user-agreement meta has already been
        // filled, so the config is left partly updated.
        Objects.requireNonNull(userPrivacyMata);
        Intrinsics.checkNotNullParameter(privacyUrl, "<set-?>");
        userPrivacyMata.setUrl(privacyUrl);
        String privacyCn = application.getString(StringIds.lib_active_agreement_name_privacy_cn);
        Intrinsics.checkNotNullExpressionValue(privacyCn, "application.getString(R.string.lib_active_agreement_name_privacy_cn)");
        userPrivacyMata.setLoginPageAgreeTxtResCn(privacyCn);
        String privacyEn = application.getString(StringIds.lib_active_agreement_name_privacy_en);
        Intrinsics.checkNotNullExpressionValue(privacyEn, "application.getString(R.string.lib_active_agreement_name_privacy_en)");
        userPrivacyMata.setLoginPageAgreeTxtResEn(privacyEn);
        // This suffix marks non-production sites on the tip texts. Dev is checked first, then
        // test, then a site named "trial" in any case gets "-exp", and any other site gets "". For
        // example, a site "TRIAL" that is neither dev nor test yields "-exp".
        String siteSuffix = SiteConfig.isDev() ? "-dev" : SiteConfig.isTest() ? "-test" : "trial".equalsIgnoreCase(SiteConfig.site) ? "-exp" : "";
        it.setEnableSdkUpdateAgreement(true);
        it.setPlatformType("Android");
        it.setUserType("10029");
        // The tip text is the resource string followed by the suffix, so on a production site it
        // is the resource text unchanged.
        it.setAgreementTipsTxtResCn(Intrinsics.stringPlus(application.getString(StringIds.lib_login_register_tip_cn), siteSuffix));
        it.setAgreementTipsTxtResEn(Intrinsics.stringPlus(application.getString(StringIds.lib_login_register_tip_en), siteSuffix));
        String dialogTitleCn = application.getString(StringIds.lib_active_agreement_tip_dialog_title_cn);
        Intrinsics.checkNotNullExpressionValue(dialogTitleCn, "application.getString(R.string.lib_active_agreement_tip_dialog_title_cn)");
        it.setDialogTitleResCn(dialogTitleCn);
        String dialogTitleEn = application.getString(StringIds.lib_active_agreement_tip_dialog_title_en);
        Intrinsics.checkNotNullExpressionValue(dialogTitleEn, "application.getString(R.string.lib_active_agreement_tip_dialog_title_en)");
        it.setDialogTitleResEn(dialogTitleEn);
        String contentCn = application.getString(StringIds.lib_active_agreement_content_cn);
        Intrinsics.checkNotNullExpressionValue(contentCn, "application.getString(R.string.lib_active_agreement_content_cn)");
        it.setDialogContentTxtResCn(contentCn);
        String contentEn = application.getString(StringIds.lib_active_agreement_content_en);
        Intrinsics.checkNotNullExpressionValue(contentEn, "application.getString(R.string.lib_active_agreement_content_en)");
        it.setDialogContentTxtResEn(contentEn);
    }
}
