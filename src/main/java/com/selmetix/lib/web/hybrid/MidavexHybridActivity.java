/*
 * Base activity for a single hybrid web page. It starts a cost timer for a non-empty H5 module,
 * makes the status bar white with light-mode icons, sets its layout, and adds an RtcWebFragment to
 * the content container with arguments built from getStockCommonUrl and getH5Module. Subclasses
 * can swap the layout or adjust the arguments through customizeArguments. Back presses go through
 * web history first, and WebChromeListener callbacks are forwarded to WebChromeDispatch with this
 * activity as the source.
 */
package com.selmetix.lib.web.hybrid;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.web.RtcWebFragment;

import app.res.common.LayoutIds;
import app.res.common.ViewIds;
import web.cache.CostTimer;
import app.web.callback.WebChromeDispatch;
import app.web.callback.WebChromeListener;
import app.common.CommonUtils;
public abstract class MidavexHybridActivity extends MidavexSimpleActivity implements WebChromeListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String module = getH5Module();
        if (!TextUtils.isEmpty(module)) {
            CostTimer.INSTANCE.startTiming(module);
        }

        CommonUtils.setStatusBarLightMode(this, true);
        CommonUtils.setStatusBarColor(this, Color.WHITE);

        setContentView(getLayoutId());

        addWebFragment(bundle);
    }

    public void addWebFragment(Bundle savedInstanceState) {
        //fragment rotation case
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the fragment already added, so a new one
            // is created only on first launch.
            Fragment webFragment = new RtcWebFragment();
            Bundle data = new Bundle();
            data.putString("stock_commom_url", getStockCommonUrl());
            data.putBoolean("first_load", true);
            String module = getH5Module();
            if (!TextUtils.isEmpty(module)) {
                data.putString("h5_module", module);
            }
            data.putBoolean("web_refresh_able", true);
            // The bundle returned here, which need not be the one built above, becomes the
            // fragment's arguments; the default returns it unchanged.
            Bundle customize = customizeArguments(((RtcWebFragment) webFragment), data);
            webFragment.setArguments(customize);
            // The fragment is not added to the back stack, so back presses the web view cannot use
            // reach the activity's own handling.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(ViewIds.content, webFragment)
                    .commitAllowingStateLoss();
        }
    }

    @LayoutRes
    public int getLayoutId() {
        return LayoutIds.activity_midavex_hybrid;
    }

    /**
     * An empty module skips both the timer and the h5_module argument.
     */
    public String getH5Module() {
        return "";
    }

    public abstract String getStockCommonUrl();

    @NonNull
    public Bundle customizeArguments(@NonNull RtcWebFragment fragment,
                                                   @NonNull Bundle bundle) {
        return bundle;
    }

    /**
     * False when no web view is found, which sends back presses to the default handling.
     */
    public boolean canWebGoBack() {
        WebView webView = getWebView();
        return webView != null && webView.canGoBack();
    }

    @Override
    public void onBackPressed() {
        if (canWebGoBack()) {
            WebView webView = getWebView();
            if (webView != null) {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        WebChromeDispatch.dispatchScroll(this, x, y, oldx, oldy);
    }

    @Nullable
    @Override
    public WebView getWebView() {
        // Only a fragment in the content container that is itself a WebChromeListener supplies the
        // view; otherwise this returns null.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        if (fragment != null && fragment instanceof WebChromeListener) {
            return ((WebChromeListener) fragment).getWebView();
        }
        return null;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebChromeDispatch.dispatchTitle(this, view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebChromeDispatch.dispatchProgress(this, view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return WebChromeDispatch.dispatchFileChooser(this, webView, filePathCallback, fileChooserParams);
    }

    @Override
    public boolean shouldOverrideUrlLoading2(WebView view, String url) {
        return WebChromeDispatch.dispatchUrlLoading(this, view, url);
    }
}
