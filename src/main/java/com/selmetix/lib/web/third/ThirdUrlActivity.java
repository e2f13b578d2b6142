/*
 * Shows a URL taken from the launching Intent inside a W3CWebView, under a white light-mode status
 * bar and a title bar whose right close image uses ThirdCloseListener. A chrome client drives the
 * progress bar from load progress and puts each non-empty page title into the title bar. The back
 * key walks the web history before leaving.
 */
package com.selmetix.lib.web.third;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.web.ui.W3CWebView;

import app.common.CommonUtils;
import app.web.DelegatingWebViewClient;
import app.web.DrawableIds;
import app.res.common.LayoutIds;
import app.res.common.ViewIds;
import web.third.ThirdCloseListener;

public class ThirdUrlActivity extends MidavexSimpleActivity {
    public ProgressBar progressBar;
    public W3CWebView webView;
    public TitleBar titleBar;


    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first, and only falls to the superclass handling
        // when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_third_url);
        CommonUtils.setStatusBarColor(this, Color.WHITE);
        CommonUtils.setStatusBarLightMode(this, true);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        progressBar = findViewById(ViewIds.myProgressBar);
        titleBar = findViewById(ViewIds.titleBar);
        // The built-in back icon is hidden, which leaves the right close image as the title-bar
        // exit.
        titleBar.setIconBackVisible(View.GONE);
        titleBar.setRightImage(DrawableIds.ic_close, new ThirdCloseListener(this));

        webView = findViewById(ViewIds.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text zoom is fixed at 100 percent, so page text does not scale with the system font
        // size.
        webSettings.setTextZoom(100);


        webView.attachClient(new DelegatingWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar becomes INVISIBLE, so it keeps its layout space and the page does
                // not shift; at 40, for example, the bar is visible and shows 40.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String _title) {
                super.onReceivedTitle(view, _title);
                // Empty page titles are ignored, so the Intent title or the previous page title
                // stays in place.
                if (!TextUtils.isEmpty(_title)) {
                    titleBar.setTitle(_title);
                }
            }
        });

        // A missing url extra leaves the view blank.
        if (url != null) {
            webView.loadUrl(url);
        }

        // The Intent title is set after loading has started, and onReceivedTitle replaces it later
        // once the page reports a non-empty title.
        TitleBar titleBar = findViewById(ViewIds.titleBar);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }
}
