/*
 * Single-method callback receiving a WebView and a URL through onPageFinished.
 */
package app.web;

import android.webkit.WebView;

public interface PageListener {

    void onPageFinished(WebView view, String url);

}
