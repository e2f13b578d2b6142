/*
 * Web fragment that wires a W3CWebView to a JS bridge once the view is ready. An RtcJsInterface
 * registers its handlers and reads the fragment arguments, then the handlers kept in jsHandlers
 * are copied in, so handlers added before or after the view exists all reach the bridge. A
 * wrapping WebViewClient holds back network images while a page loads and notifies page listeners
 * when it finishes. Full load progress is announced on the message channel, and back navigation
 * walks the web history except on main routes of a local file URL.
 */
package com.selmetix.lib.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.web.ui.W3CWebView;

import app.dispatch.AccountNavigator;
import app.dispatch.NavigatorProvider;
import app.fm.model2.EmptyBean;
import app.log.LogFacade;
import app.web.DelegatingWebViewClient;
import app.web.PageListener;
import app.web.ScrollTopRunnable;
import app.web.WebBaseFragment;
import shell.bridge.ShellCallback;
import app.rtc.webjs.JsBridge;
import app.rtc.webjs.RtcJsInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RtcWebFragment extends WebBaseFragment {

    /**
     * Handlers by method name, kept so onWebViewReady can install them on a bridge created later.
     */
    public final Map<String, ShellCallback> jsHandlers = new HashMap<>();

    public AccountNavigator.Listener eventListener = new AccountNavigator.Listener() {

    };
    public RtcJsInterface webHelper;
    public List<PageListener> pageListeners = new ArrayList<>();

    @Override
    public boolean goBackIfPossible(){
        String url = webView.getUrl();
        boolean isMainPage = false;
        if(url != null && url.startsWith("file") && url.contains("#")){
            String jumpUrl[] = url.split("#");
            if(jumpUrl.length > 1 && (jumpUrl[1].contains("/home") || jumpUrl[1].contains("/index") || jumpUrl[1].contains("/liveHome")  ) ){
                isMainPage = true;
            }
        }
        // Returning true tells the activity that the back key was used for web history.
        if(!isMainPage && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onWebViewReady() {
        LogFacade.debugWithTag("W3CWebHybrid", "initDelegate instance " + webView);
        webHelper = new RtcJsInterface(getActivity(), webView);
        JsBridge bridge = webView.getShell();
        // An existing bridge on the view is reused, so handlers already put on it stay in place.
        if (bridge == null) {
            bridge = new JsBridge(webView);
            webView.setShell(bridge);
        }
        bridge.listener = webHelper;
        webHelper.registerHandlers(bridge);
        webHelper.handleBundle(getArguments());
        for (Map.Entry<String, ShellCallback> entry : jsHandlers.entrySet()) {
            String key = entry.getKey();
            ShellCallback callback = entry.getValue();
            // These are put after registerHandlers, so for a shared key the entry from jsHandlers
            // is the one put last.
            bridge.handlers.put(key, callback);
        }

        webView.attachClient(new DelegatingWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Network images are held back during load and let through again in
                // onPageFinished.
                webView.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webHelper.onDestroy();
                webView.getSettings().setBlockNetworkImage(false);
                // Iterating over a copy lets a listener add or remove listeners during the
                // callback without a ConcurrentModificationException.
                for (PageListener listener : new ArrayList<>(pageListeners)) {
                    listener.onPageFinished(view, url);
                }
            }
        });

    }

    @Override
    public void onProgressUpdated(int progress) {
        if (progress == 100) {
            // Only a report of exactly 100 posts the type-4 message; lower values do nothing.
            WebMessage webMessage = new WebMessage();
            webMessage.setMessageType(4);
            MessageChannel.getDefault().post(webMessage);
        }
    }

    public void addJsHandler(String method, ShellCallback callback) {
        // The handler is also kept in the map, so onWebViewReady installs it if the view or bridge
        // does not exist yet.
        jsHandlers.put(method, callback);
        W3CWebView webView = this.webView;
        if (webView != null) {
            JsBridge bridge = webView.getShell();
            if (bridge != null) {
                bridge.handlers.put(method, callback);
            }
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void receive(EmptyBean emptyBean) {
        LogFacade.debugWithTag("W3CWebHybrid", new StringBuilder().append("receive msg page:").append(emptyBean).toString());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receive gets messages for the
        // fragment's whole life, not only while it is resumed.
        MessageChannel.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        MessageChannel.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The account listener stays attached only while a main page is resumed, matching the add
        // in onResume.
        if (isMainPage) {
            NavigatorProvider.InstanceHolder.instance.getAccountNavigator().removeListener(eventListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final RtcJsInterface delegate = webHelper;
        if (!delegate.isActive) {
            delegate.webView.postDelayed(() -> Objects.requireNonNull(delegate), 1000L);
        }
        if (isMainPage) {
            NavigatorProvider.InstanceHolder.instance.getAccountNavigator().addListener(eventListener);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 防止外层响应点击
        view.setClickable(true);
    }

    public void postWebViewTask() {
        if (webView != null) {
            // Runs on the view's message queue; nothing is posted while the view is null.
            webView.post(new ScrollTopRunnable(this));
        }
    }
}
