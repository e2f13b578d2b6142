/*
 * A deprecated WebView subclass that sets itself up in every constructor, logs page console
 * output, turns file downloads into a confirmation dialog, and routes each clicked URL by its
 * scheme. The three constructors each call initWebView, which installs the nested client, an
 * anonymous chrome client, and this view as the download listener. onDownloadStart derives a
 * display name from Content-Disposition, shows one UIAlertView at a time, and hands the URL to
 * DownloadConfirmListener only when the user confirms. The nested client passes SSL errors to
 * SslErrorHelper and sends most non-null URLs to other handlers instead of loading them in the
 * view.
 */
package com.selmetix.lib.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.UriUtils;
import com.selmetix.lib.web.ui.UIAlertView;

import core.base.util.log.LogUtils;
import core.foundation.app.helper.AppHelper;
import core.module.lib.util.DeviceUtils;
import app.log.LogFacade;
import core.module.lib.web.DismissListener;
import core.module.lib.web.DownloadConfirmListener;
import core.module.lib.web.R;
import core.module.lib.web.ssl.SslErrorHelper;

import router.WebRouter;

import java.net.URLDecoder;
import android.webkit.URLUtil;

@Deprecated
public class RtcWebView extends WebView implements DownloadListener {
    public static final int defaultValue = 0;
    /**
     * Tag used for the console, download and URL-routing log lines of this view and of its nested
     * client.
     */
    public String logTag = "Loong/RtcWebView";
    /**
     * The most recent download dialog; onDownloadStart checks it so a second dialog is not opened
     * while this one is still showing.
     */
    public UIAlertView alertView;

    public RtcWebView(final Context context) {
        super(context);
        initWebView();
    }

    public RtcWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public RtcWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    /**
     * Client created and installed by initWebView.
     */
    public RtcWebViewClient webViewClient;

    public void setNeedParamers(final boolean borrow) {

    }


    /**
     * Called by each constructor; because it is final, a subclass cannot replace it while it runs
     * during construction.
     */
    public final void initWebView() {
        webViewClient = new RtcWebViewClient();
        setWebViewClient(webViewClient);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
                // Builds "consoleMessage[LEVEL] text(source:line" and passes the closing
                // parenthesis and the tag to appendAndLog separately.
                LogUtils.appendAndLog(LogUtils.newBuilder("consoleMessage[").append(consoleMessage.messageLevel()).append("] ")
                        .append(consoleMessage.message()).append("(").append(consoleMessage.sourceId())
                        .append(":").append(consoleMessage.lineNumber()), ")", logTag);
                // Returning the super result keeps the default console handling after the message
                // is logged.
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(final WebView view, final String url,
                                     final String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        setVerticalScrollBarEnabled(false);
        // Registers this view, so every download the page triggers reaches onDownloadStart.
        setDownloadListener(this);
        setHorizontalScrollBarEnabled(false);
        final WebSettings webSetting = getSettings();
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setDomStorageEnabled(true);
        // DeviceUtils builds the agent string from these settings, and the result replaces the
        // default one.
        String ua = DeviceUtils.buildUserAgent(webSetting);
        webSetting.setUserAgentString(ua);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setBlockNetworkLoads(false);
        webSetting.setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);
        // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP subresources.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    @Override
    public void loadUrl(final String url) {
        // A null URL is dropped without calling the WebView.
        if (url == null) {
            return;
        }
        if (url.contains("javascript:")) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        LogUtils.appendAndLog(LogUtils.joinToBuilder("onDownloadStart url:", url, "/userAgent:", userAgent, "/contentDisposition:")
                , contentDisposition, logTag);
        String fileName = "";
        // URLDecoder.decode throws IllegalArgumentException on a malformed escape such as a lone
        // '%'. In that case fileName keeps the value it had before that call.
        try {
            if (!TextUtils.isEmpty(contentDisposition)) {
                // Everything after the first '=' becomes the name, with all double quotes removed.
                // A header without '=' leaves the name empty before decoding.
                int equalIndex = contentDisposition.indexOf("=");
                if (equalIndex >= 0) {
                    // 解析文件名
                    fileName = contentDisposition.substring(equalIndex + 1).replaceAll("\"", "");
                    int firstIndex = fileName.indexOf("_");
                    int lastIndex = fileName.lastIndexOf("_");
                    // A segment exactly nine characters long, running from the first underscore up
                    // to the last, is stripped. Example: report_ab12cd34_x.pdf gives first 6, last
                    // 15 and length 9, so _ab12cd34 is removed and report_x.pdf is left. With zero
                    // or one underscore the length is 0 and the name is kept as it is.
                    int length = lastIndex - firstIndex;
                    if (length == 9) {
                        String code = fileName.substring(firstIndex, lastIndex);
                        // replaceAll treats the segment as a regular expression and removes every
                        // match, not only the first.
                        fileName = fileName.replaceAll(code, "");
                    }
                }

                // With a non-empty header the name is URL-decoded here and once more below, so
                // "%2541" ends up as "A". With an empty header only the empty string is decoded.
                fileName = URLDecoder.decode(fileName, "UTF-8");
            }
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (Exception e) {
            // keep the file name parsed so far
        }

        // While the previous dialog is still showing, a new download request is ignored rather
        // than stacked.
        if (null != alertView && null != alertView.dialog && alertView.dialog.isShowing()) {
            return;
        }

        // Created with an empty title and message; the builder is filled in below before show().
        alertView = new UIAlertView(getContext(), "", "", null);


        String title = getContext().getResources().getString(R.string.download_remind);
        AlertDialog.Builder titleBuilder = alertView.builder;
        if (titleBuilder != null) {
            titleBuilder.setTitle(title != null ? title : "");
        }

        // Without a name the message shows only the size formatted by AppHelper; otherwise it
        // shows both the name and the size.
        if (TextUtils.isEmpty(fileName)) {
            alertView.setMessage(getResources().getString(R.string.download_size,
                    AppHelper.formatFileSize(contentLength)));
        } else {
            alertView.setMessage(getResources().getString(R.string.download_name_size, fileName,
                    AppHelper.formatFileSize(contentLength)));
        }
        AlertDialog.Builder cancelableBuilder = alertView.builder;
        if (cancelableBuilder != null) {
            // Not cancelable, so only the two buttons can close the dialog.
            cancelableBuilder.setCancelable(false);
        }

        String sure = getResources().getString(R.string.string_sure);
        // The positive button hands this view and the original URL to DownloadConfirmListener;
        // this method itself starts no download.
        DownloadConfirmListener confirmListener = new DownloadConfirmListener(this, url);
        // A literal label replaces the resource string when that string is null, here and for the
        // cancel text below.
        if (sure == null) {
            sure = "确定";
        }
        alertView.positiveText = sure;
        alertView.builder.setPositiveButton(sure, confirmListener);
        String cancel = getContext().getString(R.string.string_cancel);
        // One shared listener instance serves the negative button of every dialog.
        DismissListener dismissListener = DismissListener.INSTANCE;
        if (cancel == null) {
            cancel = "取消";
        }
        alertView.negativeText = cancel;
        alertView.builder.setNegativeButton(cancel, dismissListener);

        alertView.show();
    }


    /**
     * An inner, non-static class, so it reads the outer logTag and getContext().
     */
    public class RtcWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SslErrorHelper.handle returns true when it has dealt with the error. Otherwise the
            // default WebViewClient behaviour runs, which cancels the load.
            if (!SslErrorHelper.handle(view, handler, error)) {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            final String finalurl = url;
            LogFacade.d(logTag, "shouldOverrideUrlLoading finalurl:" + finalurl);
            // Only a null URL falls back to the default; every non-null URL is routed by scheme
            // below. The view loads such a URL itself only when WebRouter.openHttpUrl returns
            // false.
            if (finalurl != null) {
                if (URLUtil.isNetworkUrl(finalurl)) {
                    // For http and https, the result of openHttpUrl decides whether the WebView
                    // still loads the page (false) or not (true).
                    return WebRouter.openHttpUrl(getContext(), url);

                } else if (finalurl.startsWith("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in, without placing the
                    // call.
                    final Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(finalurl));
                    getContext().startActivity(intent);
                    return true;
                } else if (finalurl.startsWith("sms:")) {
                    AppHelper.sendSms(getContext(), url);
                    return true;
                } else if (finalurl.startsWith("moneymasterfree://")) {
                    Uri uri = Uri.parse(finalurl);
                    Intent intent = new Intent();
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    // Fallback chain: open the link if an activity resolves it, else launch the
                    // package named in the code, else open a fixed download page through
                    // AppHelper.openUrl.
                    if (AppHelper.canResolveIntent(getContext(), intent)) {
                        getContext().startActivity(intent);
                    } else if (!AppHelper.launchApp(getContext(), "wind.deposit")) {
                        final String downloadUrl = "https://app.example/finance/downloadrouter.html";
                        AppHelper.openUrl(downloadUrl);
                    }
                    return true;
                } else if (finalurl.startsWith("wftapp")) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Uri.decode(finalurl)));
                    ActivityUtils.startActivity(intent1);
                }
                // Any other non-null scheme is also reported as handled, so the WebView does not
                // try to load it.
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

    }

}
