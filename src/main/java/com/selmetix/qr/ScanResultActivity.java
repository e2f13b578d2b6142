/*
 * Shows the text passed in the scan_result extra, with a back action and a copy button wired to
 * helper listeners, plus an open button shown only for network URLs when a stored preference
 * enables it.
 */
package com.selmetix.qr;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.UriUtils;
import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.pui.TitleBar;

import app.calendar.EncryptedPrefs;
import app.qr.DocSharingChatAction;
import app.qr.DocSharingStopAction;
import app.qr.PermissionRequest;
import app.qr.ShareScreenAction;
import app.resources.strings.IdResources;
import app.resources.strings.LayoutResources;
import app.common.CommonUtils;
import android.webkit.URLUtil;
public class ScanResultActivity extends MidavexSimpleActivity {

    public String result = "";
    public QrConfig config;
    public TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarColor(this, Color.WHITE);
        CommonUtils.setStatusBarLightMode(this, true);
        setContentView(LayoutResources.activity_scan_result);
        result = getIntent().getStringExtra("scan_result");

        TitleBar titleBar = findViewById(IdResources.scan_result_titlebar);
        titleBar.setIconBackOnclickListener(new DocSharingStopAction(this));
        resultText = (TextView) findViewById(IdResources.scan_result_text);
        Button btn = (Button) findViewById(IdResources.copy_button_id);
        btn.setOnClickListener(new DocSharingChatAction(this));

        EncryptedPrefs preferenceStore = EncryptedPrefs.InstanceHolder.instance;
        // The preference key is passed through encrypt before lookup, and a missing value counts
        // as disabled.
        boolean w3c_info_open = preferenceStore.prefs.getBoolean(
                preferenceStore.encrypt("w3c_qr_support_open"), false);
        // URLUtil.isNetworkUrl accepts only http and https addresses and is false for a null
        // result when the extra is absent.
        if (w3c_info_open && URLUtil.isNetworkUrl(result)) {
            View openButton = findViewById(IdResources.open_button_id);
            openButton.setVisibility(View.VISIBLE);
            openButton.setOnClickListener(new ShareScreenAction(this));
        }

        // Same resolution as the scan screen: the intent's QrConfig first, the shared default
        // options otherwise.
        if (getIntent().getExtras() != null) {
            config = (QrConfig) getIntent().getExtras().get("extra_this_config");
        }
        if (config == null) {
            config = PermissionRequest.getOptions().getConfig();
        }

        // The displayed text is read from the extra again rather than from result; both hold the
        // same value.
        String text = getIntent().getStringExtra("scan_result");
        resultText.setText(text);
    }

}
