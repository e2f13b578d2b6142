/*
 * Shows the user agreement or the privacy policy in a WebView. The int extra "type" picks the
 * page: 1 is the agreement and 2 is the privacy policy. The URL comes from the account navigator
 * and falls back to getAgreementUrl when it is empty. A lang query parameter is appended before
 * loading. Load time is measured from onCreate until progress reaches 100, under the key
 * "Agreement_<type>". The extra "show_cancel" shows or hides the cancel area.
 */
package com.selmetix.lib.active.agreement;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.common.CommonUtils;
import app.agreement.AgreementCancelClickListener;
import com.blankj.utilcode.util.LanguageUtils;
import app.res.common.LayoutIds;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import com.selmetix.lib.common.base.MidavexSimpleActivity;
import app.dispatch.NavigatorProvider;
import com.selmetix.lib.pui.TitleBar;
import web.cache.CostTimer;

import app.site.config.SiteConfig;

public class MidavexAgreementActivity extends MidavexSimpleActivity {
    public ProgressBar progressBar;
    public TitleBar titleBar;

    /**
     * getAgreementUrl reads this field, so it must be set from the intent before the switch below
     * runs.
     */
    public int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarColor(this, Color.WHITE);
        CommonUtils.setStatusBarLightMode(this, true);
        setContentView(LayoutIds.lib_active_activity_agreement);

        progressBar = (ProgressBar) findViewById(ViewIds.myProgressBar);
        titleBar = (TitleBar) findViewById(ViewIds.title);

        final boolean showCancel = getIntent().getBooleanExtra("show_cancel", false);
        type = getIntent().getIntExtra("type", 0);

        // For any type other than 1 or 2, startUrl stays empty and the title is not set, so the
        // WebView loads just "?lang=<locale>".
        String startUrl = "";

        CostTimer.INSTANCE.startTiming("Agreement_" + type);
        switch (type){
            case 1:
                String clientUserProtocol = NavigatorProvider.InstanceHolder.instance.getAccountNavigator()
                        .getUserAgreementUrl(this);
                startUrl = TextUtils.isEmpty(clientUserProtocol) ? getAgreementUrl() : clientUserProtocol;
                titleBar.setTitle(getString(ResourceIds.lib_active_title_agreement));
                break;
            case 2:
                String clientPrivacy = NavigatorProvider.InstanceHolder.instance.getAccountNavigator()
                        .getPrivacyPolicyUrl(this);
                startUrl = TextUtils.isEmpty(clientPrivacy) ? getAgreementUrl() : clientPrivacy;
                titleBar.setTitle(getString(ResourceIds.lib_active_title_privacy));
                break;
            default:break;
        }

        String locale = CommonUtils.getAppLanguageUse();
        String urlTail;
        if (!startUrl.contains("?")) {
            urlTail = "?";
        } else {
            urlTail = "&";
        }

        String loadUrl = startUrl + urlTail + "lang=" + locale;

        // Toggles the whole cancel container. The button lookup below is null-checked for layouts
        // that lack it.
        findViewById(ViewIds.cancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
        WebView content = (WebView) findViewById(ViewIds.content);

        content.loadUrl(loadUrl);

        View cancelBtn = findViewById(ViewIds.cancel_btn);
        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new AgreementCancelClickListener(this));
        }

        content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The elapsed time is logged under the same key that was started in onCreate, each
                // time progress reports 100 or more.
                if (newProgress >= 100) {
                    CostTimer.INSTANCE.logElapsed("Agreement_" + type);
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        });
    }

    /**
     * Builds the fallback page on the site index URL and adds a type query matching the current
     * type. Any other type gets no query.
     */
    public final String getAgreementUrl() {
        String url = SiteConfig.getIndexPageUrl() + "#/userAgreement3";
        switch (type){
            case 2:
                url = url + "?type=2";
                break;
            case 1:
                url = url + "?type=1";
                break;
            default:break;
        }
        return url;
    }
}
