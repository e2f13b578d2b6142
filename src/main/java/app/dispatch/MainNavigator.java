/*
 * App-wide screen openers with no shared state: each method takes the Context or Activity to start
 * from, plus the page's arguments, and a few hand results back through a Reporter. When
 * NavigatorProvider serves this interface as its do-nothing proxy, every call returns at once and
 * resolveFontResource answers null.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import app.callback.Reporter;
import com.alibaba.fastjson.JSONObject;

/**
 * Opens the app-wide screens (settings, login, web pages, certificates); j.k.e.a.navigation.NavigatorImpl implements it.
 */
public interface MainNavigator {
    void openWebPage(Activity activity, String url);

    void openPlayerSettings(Context context);

    void openBeautySettings(Activity activity, boolean isFrontCamera, boolean isOpenVideo, int requestCode);

    void openSessionExpireTip(Context context, int reasonCode);

    void openPrivacySettings(Context context);

    void openLoginScreen(Context context, boolean fromVideoPage, boolean isThirdPartyEnter);

    /**
     * The callback receives the account info as a fastjson JSONObject.
     */
    void openAccountInfo(Activity activity, Reporter<JSONObject> callback);

    void openUpdateDialog(Context context, boolean forceUpdate, String updateChangelog, String apkUrl);

    void openNotificationSettings(Context context);

    void openMessageCenter(Context context);

    void openContactList(Context context);

    void openCommonBoard(Context context, int boardId, int boardType, String rankingType, String rankingParam);

    void openExternalLink(Context context, String url);

    void openThirdPartyInfo(Context context);

    /**
     * Callers get a String back and must allow null, which the do-nothing proxy returns.
     */
    String resolveFontResource(String type, String fontName);

    void openAliceMeeting(Context context, String stockCode);

    /** Opens the application for the Alice permissions the account lacks (the live room's AI tips offer it). */
    void navigateToAuth(Context context, boolean isAuthAlice, boolean isAuthAliceMeeting);

    void requestCameraPermission(Context context);

    void openFeedback(Context context);

    void openAnchorCertificate(Context context);

    void openBillboard(Context context, int boardId);

    void openInstitutionCertificate(Context context, boolean isExpired, Reporter<Boolean> callback);

    void openFavoriteList(Context context);

    void openMidavexAgreement(Context context, int signType, boolean showCancel);

    void openSiteSelect(Context context);

    void openScanAuth(Context context, Bundle params);

    void openPersonalInfo(Context context);

    void openScanResult(Context context, String result);

    /**
     * callback is a raw Reporter, so the type of result it receives is not checked at compile
     * time.
     */
    void notifyResult(String serviceName, String result, Reporter callback);

    void startActivityIntent(Context context, Intent intent);
}
