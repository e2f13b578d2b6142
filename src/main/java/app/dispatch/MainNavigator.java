package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.callback.Reporter;

import com.alibaba.fastjson.JSONObject;

/**
 * NavigatorProvider hands out a proxy for this interface where every method does nothing and
 * returns null.
 */
public interface MainNavigator extends IntentRouter {

    void openHome(Context ctx);

    void openMessages(Context ctx);

    void openContent(Context ctx, boolean editable, String title, String content);

    void openNotifications(Context ctx);

    void openContacts(Context ctx);

    void openHistory(Context ctx);

    void openByType(Context ctx, int type);

    void openSettings(Context ctx);

    void openProfile(Context ctx);

    void switchTab(Context ctx, int type, boolean animate);

    void openTab(Context ctx, int type);

    void openAbout(Context ctx);

    void openFeedback(Context ctx);

    void openHelp(Context ctx);

    /**
     * Through that proxy buildUrl returns null, so callers must handle a null URL.
     */
    String buildUrl(String base, String path);

    void openDetail(Context ctx, int id, int type, String title, String content);

    void openLink(Context ctx, String url);

    void openPreferences(Context ctx, boolean flag, boolean animate);

    void setupMain(Activity ctx, boolean newFeature, boolean appendFragments, int layoutType);

    void openWithData(Context ctx, Bundle data);

    void openFile(Context ctx, String path);

    void openSearch(Context ctx);

    void openScan(Context ctx);

    void showMessage(Activity ctx, String msg);

    /**
     * The result arrives only through reporter; the proxy never calls it, so callers must not wait
     * on it.
     */
    void checkState(Context ctx, boolean force, Reporter<Boolean> reporter);

    void showInputDialog(String title, String content, Reporter<String> callback);

    void openTransaction(Context ctx, String transaction);

    void requestResult(Activity ctx, Reporter<JSONObject> onResult);

}
