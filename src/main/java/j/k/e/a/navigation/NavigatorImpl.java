/*
 * Turns each navigation request into a screen launch. Most methods build an Intent with extras and
 * pass it to startActivityIntent, which hands it, together with this navigator, to
 * NavigationUtils.route. The openers that need a result use ActivityResultManager or
 * startActivityForResult instead and report back through a Reporter or the caller's activity.
 * Other methods resolve font names to resource ids, open the Alice page when an authorization flag
 * is false, and check the camera permission before either showing a permission dialog or granting
 * straight away.
 */
package j.k.e.a.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.selmetix.lib.active.agreement.MidavexAgreementActivity;
import com.selmetix.lib.active.alice.W3CAliceMeetingActivity;
import com.selmetix.lib.active.beauty.BeautySettingActivity;
import com.selmetix.lib.active.billboard.W3CBillboardActivity;
import com.selmetix.lib.active.billboard.W3CCommonBoardActivity;
import com.selmetix.lib.active.certificate.AnchorCertificateActivity;
import com.selmetix.lib.active.certificate.InstitutionCertificateActivity;
import com.selmetix.lib.active.favorite.FavoriteListActivity;
import com.selmetix.lib.active.mine.AccountInfoActivity;
import com.selmetix.lib.active.mine.ContactListActivity;
import com.selmetix.lib.active.mine.FeedbackActivity;
import com.selmetix.lib.active.mine.NotificationSettingActivity;
import com.selmetix.lib.active.mine.PlayerSeetingActivity;
import com.selmetix.lib.active.mine.SiteSelectActivity;
import com.selmetix.lib.active.mine.W3CPersonalInfoActivity;
import com.selmetix.lib.active.mine.W3CPrivacySettingActivity;
import com.selmetix.lib.active.mine.W3CThirdPartyInfoActivity;
import com.selmetix.lib.active.scan.ScanAuthActivity;
import com.selmetix.lib.active.session.SessionExpireTipActivity;
import com.selmetix.lib.active.version.W3CUpdateDialogActivity;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.qr.ScanResultActivity;

import app.res.common.FontResIds;
import app.chat.message.BigImageFragment;
import app.callback.Reporter;
import app.dispatch.MainNavigator;
import app.dispatch.NavigationUtils;
import app.dispatch.ServiceHelper;
import app.resources.strings.StringResources;
import app.activityresult.ActivityResultCallback;
import app.activityresult.ActivityResultManager;
import app.permission.PermissionDialog;
import app.core.permission.PermissionCallback;
import app.core.permission.PermissionRequest;
import app.util.AppUtils2;
import app.site.config.SiteConfig;
import app.util.UrlUtils;

/**
 * Concrete implementation of the MainNavigator interface.
 */
public class NavigatorImpl implements MainNavigator {

    // Open web page implementation
    @Override
    public void openWebPage(Activity activity, String url) {
        // Only a FragmentActivity can host the picture fragment, so any other Activity makes this
        // call do nothing. The url is handed to BigImageFragment.showPicture as the picture to
        // show.
        if (activity instanceof FragmentActivity) {
            BigImageFragment.showPicture((FragmentActivity) activity, url);
        }
    }

    // Open player settings
    @Override
    public void openPlayerSettings(Context context) {
        startActivityIntent(context, new Intent(context, PlayerSeetingActivity.class));
    }

    // Open beauty settings
    @Override
    public void openBeautySettings(Activity activity, boolean isFrontCamera, boolean isOpenVideo, int requestCode) {
        Intent intent = new Intent(activity, BeautySettingActivity.class);
        // The two camera flags travel as boolean extras under the keys is_front_camera and
        // is_open_video.
        intent.putExtra("is_front_camera", isFrontCamera);
        intent.putExtra("is_open_video", isOpenVideo);
        // This is started straight from the activity rather than through startActivityIntent. The
        // result therefore comes back to that activity's onActivityResult under requestCode, and
        // NavigationUtils.route is not applied.
        activity.startActivityForResult(intent, requestCode);
    }

    // Open session expire tip
    @Override
    public void openSessionExpireTip(Context context, int reasonCode) {
        // The reason code is passed to AppUtils2.createIntentWithExtra under the key error_code
        // before the intent is routed.
        Intent intent = AppUtils2.createIntentWithExtra(context, SessionExpireTipActivity.class, "error_code", reasonCode);
        startActivityIntent(context, intent);
    }

    // Open privacy settings
    @Override
    public void openPrivacySettings(Context context) {
        startActivityIntent(context, new Intent(context, W3CPrivacySettingActivity.class));
    }

    // Open login screen
    @Override
    public void openLoginScreen(Context context, boolean fromVideoPage, boolean isThirdPartyEnter) {
    }

    // Open account info
    @Override
    public void openAccountInfo(Activity activity, Reporter<JSONObject> callback) {
        Intent intent = new Intent(activity, AccountInfoActivity.class);
        // ActivityResultManager delivers the result to this callback. Both resultCode and data are
        // ignored, so every return reports the same object.
        ActivityResultManager.getInstance().startForResult(activity, intent, new ActivityResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                JSONObject json = new JSONObject();
                // The object always carries page set to 31, whatever happened on the account
                // screen. The callback is called without a null check, so it must be non-null.
                json.put("page", 31);
                callback.call(json);
            }
        });
    }

    // Open update dialog
    @Override
    public void openUpdateDialog(Context context, boolean forceUpdate, String updateChangelog, String apkUrl) {
        Intent intent = new Intent(context, W3CUpdateDialogActivity.class);
        // The extras keys are isForce, updateContent and downloadUrl. A null changelog or URL is
        // stored as a null string extra.
        intent.putExtra("isForce", forceUpdate);
        intent.putExtra("updateContent", updateChangelog);
        intent.putExtra("downloadUrl", apkUrl);
        startActivityIntent(context, intent);
    }

    // Open notification settings
    @Override
    public void openNotificationSettings(Context context) {
        startActivityIntent(context, new Intent(context, NotificationSettingActivity.class));
    }

    // Open message center
    @Override
    public void openMessageCenter(Context context) {
        // Only a short toast is shown here; the context is unused and no screen is opened.
        PUIToast.showShortToast("跳转消息中心 待实现");
    }

    // Open contact list
    @Override
    public void openContactList(Context context) {
        startActivityIntent(context, new Intent(context, ContactListActivity.class));
    }

    // Open common board
    @Override
    public void openCommonBoard(Context context, int boardId, int boardType, String rankingType, String rankingParam) {
        // The board id goes in under specialListId, the same key openBillboard uses. The other
        // three values are added as type, rankingType and rankingTypeParam.
        Intent intent = AppUtils2.createIntentWithExtra(context, W3CCommonBoardActivity.class, "specialListId", boardId);
        intent.putExtra("type", boardType);
        intent.putExtra("rankingType", rankingType);
        intent.putExtra("rankingTypeParam", rankingParam);
        startActivityIntent(context, intent);
    }

    // Open external link
    @Override
    public void openExternalLink(Context context, String url) {
        // Not implemented
    }

    // Open third party info
    @Override
    public void openThirdPartyInfo(Context context) {
        startActivityIntent(context, new Intent(context, W3CThirdPartyInfoActivity.class));
    }

    // Resolve font resource
    @Override
    public String resolveFontResource(String type, String fontName) {
        // Only a type of exactly resource is handled. Any other type, including null or empty,
        // returns null without parsing fontName.
        if (!TextUtils.isEmpty(type) && type.equals("resource")) {
            // fontName is read as a JSON object whose name field selects the font. For example,
            // {"name":"harmony_medium"} returns the decimal string of
            // FontResIds.harmony_os_sans_sc_medium.
            JSONObject obj = JSON.parseObject(fontName);
            String name = obj.getString("name");
            if ("harmony_medium".equals(name)) {
                return String.valueOf(FontResIds.harmony_os_sans_sc_medium);
            }
            if ("harmony_regular".equals(name)) {
                return String.valueOf(FontResIds.harmony_os_sans_sc_regular);
            }
        }
        // Unknown font names also fall through to here, so callers must handle null for both an
        // unsupported type and an unsupported name.
        return null;
    }

    // Open Alice meeting
    @Override
    public void openAliceMeeting(Context context, String stockCode) {
        Intent intent = new Intent(context, W3CAliceMeetingActivity.class);
        // The value is stored under the key stock_commom_url, and navigateToAuth passes a page URL
        // through this parameter.
        intent.putExtra("stock_commom_url", stockCode);
        startActivityIntent(context, intent);
    }

    // Open the Alice application page (the room's "open" page) while the account lacks an Alice permission
    @Override
    public void navigateToAuth(Context context, boolean isAuthAlice, boolean isAuthAliceMeeting) {
        // Navigation happens when either flag is false, and the method does nothing only when both
        // are true. For example, true and false opens the page.
        if (!isAuthAlice || !isAuthAliceMeeting) {
            // The URL is the site index page plus the fragment #/H5/AliceMeetingOpen, passed
            // through UrlUtils.appendParams before being opened with openAliceMeeting.
            openAliceMeeting(context, UrlUtils.appendParams(SiteConfig.getIndexPageUrl() + "#/H5/AliceMeetingOpen"));
        }
    }

    // Request camera permission
    @Override
    public void requestCameraPermission(final Context context) {
        PermissionRequest request = PermissionRequest.getInstance();
        // The PermissionRequest singleton is shared, so its dialog is created on first use and
        // reused by later calls.
        if (request.dialog == null) {
            request.dialog = request.createDialog();
        }
        String[] permissions = new String[]{"android.permission.CAMERA"};
        // The tip text is a string resource formatted with the app name.
        String message = context.getString(StringResources.lib_utils_permission_tip_scan, AppUtils.getAppName());
        PermissionCallback permissionCallback = new PermissionCallback(request, context);
        int length = permissions.length;
        boolean shouldRequest = false;
        // checkSelfPermission returns 0 for PERMISSION_GRANTED. The loop stops at the first
        // permission with any other result, because one missing permission is enough to prompt.
        for (int i = 0; i < length; i++) {
            String permission = permissions[i];
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                shouldRequest = true;
                break;
            }
        }
        if (shouldRequest) {
            // The dialog receives the formatted message and the callback.
            new PermissionDialog(context, message, permissionCallback).show();
        } else {
            // When everything is already granted, the callback's onGranted runs immediately and no
            // dialog is shown.
            permissionCallback.onGranted();
        }
        // The shared request's callback is cleared on both paths before this method returns.
        request.callback = null;
    }

    // Open feedback
    @Override
    public void openFeedback(Context context) {
        startActivityIntent(context, new Intent(context, FeedbackActivity.class));
    }

    // Open anchor certificate
    @Override
    public void openAnchorCertificate(Context context) {
        startActivityIntent(context, new Intent(context, AnchorCertificateActivity.class));
    }

    // Open billboard
    @Override
    public void openBillboard(Context context, int boardId) {
        // This uses the same id key, specialListId, as openCommonBoard, but without the ranking
        // extras.
        Intent intent = AppUtils2.createIntentWithExtra(context, W3CBillboardActivity.class, "specialListId", boardId);
        startActivityIntent(context, intent);
    }

    // Open institution certificate
    @Override
    public void openInstitutionCertificate(Context context, boolean isExpired, final Reporter<Boolean> callback) {
        Intent intent = new Intent(context, InstitutionCertificateActivity.class);
        intent.putExtra("isUserAuthExpire", isExpired);
        // With no callback, the screen opens through plain routing and its result is not tracked.
        if (callback != null) {
            ActivityResultManager.getInstance().startForResult(context, intent, new ActivityResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    // Only RESULT_OK reports true; a cancel or any other code reports false.
                    if (resultCode == Activity.RESULT_OK) {
                        if (callback != null) {
                            callback.call(true);
                        }
                    } else if (callback != null) {
                        callback.call(false);
                    }
                }
            });
        } else {
            startActivityIntent(context, intent);
        }
    }

    // Open favorite list
    @Override
    public void openFavoriteList(Context context) {
        startActivityIntent(context, new Intent(context, FavoriteListActivity.class));
    }

    // Open Midavex agreement
    @Override
    public void openMidavexAgreement(Context context, int signType, boolean showCancel) {
        Intent intent = new Intent(context, MidavexAgreementActivity.class);
        // signType is stored under the key type and showCancel under show_cancel.
        intent.putExtra("show_cancel", showCancel);
        intent.putExtra("type", signType);
        startActivityIntent(context, intent);
    }

    // Open site select
    @Override
    public void openSiteSelect(Context context) {
        startActivityIntent(context, new Intent(context, SiteSelectActivity.class));
    }

    // Open scan authorization
    @Override
    public void openScanAuth(Context context, Bundle params) {
        Intent intent = new Intent(context, ScanAuthActivity.class);
        // Every entry of params is copied into the intent's extras before routing.
        intent.putExtras(params);
        startActivityIntent(context, intent);
    }

    // Open personal info
    @Override
    public void openPersonalInfo(Context context) {
        startActivityIntent(context, new Intent(context, W3CPersonalInfoActivity.class));
    }

    // Open scan result
    @Override
    public void openScanResult(Context context, String result) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        // The scanned text travels under the key scan_result.
        intent.putExtra("scan_result", result);
        startActivityIntent(context, intent);
    }

    // Notify result via ServiceHelper
    @Override
    public void notifyResult(String serviceName, String result, Reporter callback) {
        // This navigator is passed to ServiceHelper.startService together with the service name,
        // the result and the callback.
        ServiceHelper.startService(this, serviceName, result, callback);
    }

    // Start activity with Intent helper
    @Override
    public void startActivityIntent(Context context, Intent intent) {
        // Most openers above funnel through here, so changing this line changes how all of them
        // start. The result-based openers bypass it.
        NavigationUtils.route(this, context, intent);
    }
}
