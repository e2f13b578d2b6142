/*
 * Shows a web page under a simple title bar and connects it to the app's RTC JavaScript bridge.
 * onCreate turns on whole-document drawing, onActivityCreated tunes the WebView and inflates the
 * header into headContainer, and onWebViewReady builds jsBridge and the wdobject interface. Page
 * callbacks then flow back out: title changes update the header's TitleBar, full progress on the
 * main page posts a message on the default MessageChannel, and back navigation stops at local file
 * home or index pages. onDestroy releases jsBridge before the base class tears down.
 */
package app.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;

import app.log.LogFacade;
import app.rtc.webjs.JsBridge;
import app.rtc.webjs.RtcJsInterface;

import java.util.Objects;

public class RtcWebHeaderFragment extends WebBaseFragment {

    public String logTag = "Loong/RtcWebHeaderFragment";

    /**
     * Empty marker type; the only implementation here is HeaderHolder, which onTitleChanged casts
     * to.
     */
    public interface HeaderMarker {
    }

    public HeaderMarker header;
    public RtcJsInterface jsBridge;

    /**
     * Holds the header views that onActivityCreated builds, and keeps a reference to the enclosing
     * fragment.
     */
    public class HeaderHolder implements HeaderMarker {
        public final RtcWebHeaderFragment owner = RtcWebHeaderFragment.this;
        public FrameLayout container;
        public TitleBar titleBar;
    }

    public interface WebStateListener {
        void onLoadStateChanged(boolean loading);
    }

    @Override
    public boolean goBackIfPossible() {
        String url = webView.getUrl();
        boolean isRootPage = (url != null) && url.startsWith("file") && (url.endsWith("/home") || url.endsWith("/index"));
        boolean canBack = !isRootPage && webView.canGoBack();
        if (canBack) {
            webView.goBack();
        }
        return canBack;
    }

    @Override
    protected void onWebViewReady() {
        // The wiring order matters: the shell proxy gets jsBridge as its listener, and
        // registerHandlers then hands the proxy to it. getArguments() may be null when it reaches
        // handleBundle.
        jsBridge = new RtcJsInterface(getActivity(), webView);
        WDObjectJavaScriptInterface wdobject = new WDObjectJavaScriptInterface();
        webView.addJavascriptInterface(wdobject, "wdobject");

        JsBridge shellProxy = new JsBridge(webView);
        wdobject.setShellProxy(shellProxy);
        shellProxy.listener = jsBridge;
        jsBridge.registerHandlers(shellProxy);
        jsBridge.handleBundle(getArguments());

        webView.attachClient(new DelegatingWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onTitleChanged(String title) {
        LogFacade.errorWithTag(logTag, "setHeaderTitle title:" + title);

        // header is null until onActivityCreated runs, so titles that arrive earlier are dropped.
        // Empty titles and the literal string "null" are also ignored, so they never replace a
        // real title.
        if (header == null) return;
        if (TextUtils.isEmpty(title)) return;
        if ("null".equals(title)) return;
        HeaderHolder holder = (HeaderHolder) header;
        if (holder.titleBar != null) {
            holder.titleBar.setTitle(title);
        }
    }

    @Override
    public void onProgressUpdated(int newProgress) {
        // A message is posted once for each call that reports 100, and only while isMainPage is
        // set.
        if (newProgress == 100 && isMainPage) {
            WebMessage message = new WebMessage();
            message.setMessageType(4);
            MessageChannel.getDefault().post(message);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setTextZoom(100);
        headContainer.setVisibility(View.VISIBLE);

        HeaderHolder headerHolder = new HeaderHolder();
        this.header = headerHolder;
        headerHolder.container = headContainer;
        // With a parent given, inflate attaches the layout to the container, which is why the
        // title bar is then looked up inside the container.
        LayoutInflater.from(getContext()).inflate(R.layout.web_fragment_header_simple, headerHolder.container);
        headerHolder.titleBar = headerHolder.container.findViewById(R.id.web_title);
        headerHolder.titleBar.setIconBackOnclickListener(new CloseClickListener(headerHolder));
        if (getArguments() != null) {
            // This sets the title from the arguments; it may be null here, and a later
            // onTitleChanged call replaces it.
            headerHolder.titleBar.setTitle(getArguments().getString("fragment_head_title"));
        }
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.WHITE);
                WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
                if (wic != null) {
                    // Light-status-bar mode makes the status bar icons dark, so they stay visible
                    // on the white bar set above.
                    wic.setAppearanceLightStatusBars(true);
                }
            }
        }
        // The settings button is shown only when add_uplink is true in the arguments; otherwise it
        // keeps its default state.
        if (getArguments() != null && getArguments().getBoolean("add_uplink")) {
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(new HostClickListener(this));
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whole-document drawing has to be enabled before any WebView is created in the process,
        // which is why it is done here rather than after the views exist.
        WebView.enableSlowWholeDocumentDraw();
    }

    @Override
    public void onDestroy() {
        // jsBridge is released before super.onDestroy, while the base class still holds its views.
        if (jsBridge != null) {
            jsBridge.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // This reads jsBridge without a null check, so onWebViewReady must have set it before the
        // fragment resumes.
        RtcJsInterface bridge = jsBridge;
        if (!bridge.isActive) {
            // posts a delayed null check of the bridge
            bridge.webView.postDelayed(() -> Objects.requireNonNull(bridge), 1000L);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches, so taps don't pass through to views under this
        // fragment.
        view.setClickable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
