/*
 * Builds the page's view from web_fragment_base and routes the W3CWebView's progress and title
 * callbacks through a HybridChromeClient into this fragment's listener methods, which pass them on
 * to the overridable onProgressUpdated and onTitleChanged hooks. onCreateView sets things up in a
 * fixed order: views, chrome client, isMainPage, the subclass's onWebViewReady, and only then the
 * URL load. Anything the subclass registers is therefore in place before the page starts. The
 * other listener callbacks here do nothing or return false until a subclass overrides them.
 */
package app.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selmetix.lib.web.ui.W3CWebView;

import app.web.callback.WebChromeListener;

/**
 * A page of H5 in a W3CWebView: the subclass joins its bridge in onWebViewReady, then the page
 * named by the "stock_commom_url" argument loads. "local_main_page" marks a tab's main page.
 */
public abstract class WebBaseFragment extends Fragment implements WebChromeListener {
    public W3CWebView webView;
    public boolean isMainPage;
    public FrameLayout headContainer;
    public View settingsButton;
    /**
     * Returned by getScrollHandler; nothing in this class assigns it, so it stays null until it is
     * set from outside.
     */
    public WebChromeListener scrollHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_fragment_base, container, false);
        webView = view.findViewById(R.id.webview);
        headContainer = view.findViewById(R.id.head_container);
        settingsButton = view.findViewById(R.id.web_settings);
        webView.setWebChromeClient(new HybridChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebBaseFragment.this.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                WebBaseFragment.this.onReceivedTitle(view, title);
            }
        });
        Bundle args = getArguments();
        // No arguments, or no such key, means false.
        isMainPage = args != null && args.getBoolean("local_main_page");
        onWebViewReady();
        String url = args == null ? null : args.getString("stock_commom_url");
        // Without a URL nothing loads, and the view is still returned.
        if (url != null) {
            webView.loadUrl(url);
        }
        return view;
    }

    protected abstract void onWebViewReady();

    /**
     * True means the WebView went one step back in its own history; false leaves the back action
     * to the caller.
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onProgressUpdated(int progress) {
    }

    public void onTitleChanged(String title) {
    }

    public WebChromeListener getScrollHandler() {
        return scrollHandler;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        onProgressUpdated(progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        onTitleChanged(title);
    }

    @Override
    public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading2(WebView view, String url) {
        return false;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
