/*
 * Hybrid web screen that opens the user-authentication result page and adds an expiry flag when
 * the launching intent asks for it.
 */
package com.selmetix.lib.active.certificate;

import android.content.Intent;

import com.selmetix.lib.web.hybrid.MidavexHybridActivity;

import app.site.config.SiteConfig;

import app.util.UrlUtils;
import app.res.common.LayoutIds;
import app.log.LogFacade;

public class InstitutionCertificateActivity extends MidavexHybridActivity {

  @Override
  public void onBackPressed() {
    // Back always finishes the activity rather than passing to the superclass.
    finish();
  }

  @Override
  public String getStockCommonUrl() {
    Intent intent = getIntent();
    String url = SiteConfig.getIndexPageUrl() + "#/userAuthResult";
    LogFacade.errorWithTag("InstitutionCertificateActivity",url);
    // A null intent and a missing extra both count as not expired, so only an explicit true adds
    // authExpire=1 before the common parameters are appended.
    boolean isUserAuthExpire = intent != null && intent.getBooleanExtra("isUserAuthExpire", false);
    String stockCommonUrl = UrlUtils.appendParams(isUserAuthExpire ? url + "?authExpire=1" : url);
    return stockCommonUrl;

  }

  @Override
  public int getLayoutId() {
    return LayoutIds.lib_active_activity_institution_certificate;
  }

  @Override
  public String getH5Module() {
    return "#/userAuthResult";
  }
}
