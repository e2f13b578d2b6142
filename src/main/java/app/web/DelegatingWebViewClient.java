/*
 * Passes each WebView callback it overrides to the client held in delegate and returns that
 * client's answer. With no delegate it falls back: no URL is overridden and no request is
 * intercepted. An SSL error cancels the load, and page and error events are dropped.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page's own client: W3CWebView.attachClient hands it the client that was there before (at first
 * its W3cWebViewClient), and each callback goes on to that one.
 */
public class DelegatingWebViewClient extends WebViewClient {
    /**
     * Public and unguarded, so it may be set or replaced at any time; each callback reads it
     * afresh.
     */
    public WebViewClient delegate;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return delegate != null && delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Null tells the WebView to fetch the resource itself.
        return delegate == null ? null : delegate.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        } else {
            // Cancelling refuses the certificate, so the page does not load.
            handler.cancel();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
