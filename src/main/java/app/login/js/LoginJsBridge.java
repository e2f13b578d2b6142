/*
 * Serves the web login page's calls through ApiService overrides: it starts WeChat authorization
 * and relays the result, picks and uploads an avatar, stores login info and then queries function
 * permits, logs out, and renames the user. Results go back to the page through the Reporter each
 * method receives. Storing login info and logging out never call theirs, and renaming takes none.
 * Login info and name changes both edit the shared AccountManager.INSTANCE, replacing or changing
 * its accountInfo and then saving it. WeChat authorization is asynchronous: a listener is put on
 * the shared WechatEventBus before the auth activity starts, and it removes itself once a result
 * arrives.
 */
package app.login.js;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.android.rtc.wxapi.WXEntryActivity;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.network.Ignored;

import app.site.config.SiteConfig;

import app.share.WechatShareManager;
import app.share.WechatEventBus;
import app.callback.Reporter;
import app.dispatch.NavigatorProvider;
import app.log.LogFacade;
import app.login2.StringIds;
import app.login2.AccountCallback;
import app.login2.AccountManager;
import app.media.MediaHelper;
import app.cache.ActionReporter;
import app.picker.ImagePickerHelper;
import app.common.CommonUtils;
import rtc.api.data.login.Info;
import rtc.meeting.Callback2;

import midavex.api.ApiService;

import java.util.HashMap;

/**
 * 登录页JS桥
 */
public class LoginJsBridge extends ApiService {

    /**
     * 获取用户微信信息
     */
    @Override
    public void queryUserInfo(String json, final Reporter<JSONObject> callback) {
        // The action is reported with its page and source parameters before anything else, so it
        // is logged even when WeChat is missing.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "登录页");
        params.put("from", "web微信登录页");
        ActionReporter.saveAction("922603190027", params);
        final WechatEventBus.WechatEventListener listener = new WechatEventBus.WechatEventListener() {
            @Override
            public void onEvent(WechatEventBus.WechatEvent event) {
                // Only events of type 2 are relayed, and any other type leaves the listener
                // registered and waiting. The event's code, message and data are copied into the
                // reply unchanged.
                if (event.type == 2) {
                    JSONObject data = new JSONObject();
                    data.put("code", event.code);
                    data.put("msg", event.message);
                    data.put("data", event.data);

                    callback.call(data);

                    // Whatever the code, the listener unregisters itself after relaying the first
                    // type-2 event, so one request gets one reply.
                    if (event.code == 0) {
                        WechatEventBus.getInstance().unregister(this);
                    } else {
                        WechatEventBus.getInstance().unregister(this);
                    }

                }
            }
        };

        // The listener is appended straight to the bus's listeners list before the auth activity
        // starts, so the result has a listener waiting.
        WechatEventBus.getInstance().listeners.add(listener);

        // Without WeChat the listener is taken off again at once, and the page gets an error with
        // the same install text the toast shows.
        if (!WechatShareManager.WechatShareManagerHolder.instance.isWechatInstalled()) {
            PUIToast.showShortToast(StringIds.rtc_ps_install_wechat);
            WechatEventBus.getInstance().unregister(listener);
            callback.error(Utils.getApp().getString(StringIds.rtc_ps_install_wechat));
        } else {
            Intent authIntent = new Intent();
            authIntent.setClass(ActivityUtils.getTopActivity(), WXEntryActivity.class);
            authIntent.putExtra("type", 3);
            ActivityUtils.startActivity(authIntent);
        }
    }

    /**
     * 更换头像
     */
    @Override
    public void fetchRoomInfo(String json, final Reporter<JSONObject> callback) {
        final Activity topActivity = ActivityUtils.getTopActivity();

        // With no top activity the method returns without calling the callback, so the page
        // receives no reply.
        if (topActivity == null) {
            return;
        }
        String text = topActivity.getString(StringIds.lib_utils_permission_tip_avatar_photo,
            AppUtils.getAppName());

        // Camera capture, crop type, upload mode and a max size of 160 match the settings
        // AvatarPickClickListener uses.
        ImagePickerHelper.Builder builder = new ImagePickerHelper.Builder(ActivityUtils.getTopActivity());
        builder.showCamera = true;
        builder.cropType = 1;
        builder.setUploadMode(2);
        builder.maxSize = 160;

        builder.resultCallback = new Callback2() {
            @Override
            public void onSuccess(Object result) {
                // The id is the last path segment of the returned url: for x/y/avatar7.png the
                // split gives three parts and the id is avatar7.png. Java's split drops trailing
                // empty strings, so x/y/ yields y.
                String url = (String) result;
                String[] split = url.split("/");
                String avatarId = split[split.length - 1];

                JSONObject data = new JSONObject();
                data.put("url", url);
                data.put("id", avatarId);
                data.put("type", 1);

                callback.call(data);
            }

            @Override
            public void onError(String message, int code, String projectId) {
                // Every failure, whatever its message or code, reaches the page as the cancel
                // string.
                callback.error(Utils.getApp().getString(StringIds.rtc_cancel));
            }
        };
        builder.build().requestPickImage(text);
    }

    /**
     * 更新登录信息并查询功能权限
     */
    @Override
    public void setIgnoredUser(String json, final Reporter<Ignored> callback) {
        final Info info = CommonUtils.parseObject(json, Info.class);

        // When parsing yields null the call ends here, and the callback is never used.
        if (info == null) {
            return;
        }
        AccountManager accountManager = AccountManager.INSTANCE;
        // The parsed info replaces the current account info and is saved before the permit query
        // is sent; AccountCallback receives the same AccountManager.
        accountManager.accountInfo = info;
        accountManager.saveAccountInfo(accountManager.accountInfo);
        MediaHelper.getRequest(SiteConfig.getApiUrl("/function/queryFunctionPermits"), new AccountCallback(accountManager));
    }

    /**
     * 退出登录
     */
    @Override
    public void fetchConfig(final Reporter<JSONObject> callback) {
        LogFacade.error("web call logout");
        // Logout is driven by the account navigator with the application context, and the callback
        // is not called.
        NavigatorProvider.InstanceHolder.instance.getAccountNavigator().logout(Utils.getApp());
    }

    /**
     * 更新用户名称
     */
    @Override
    public void setLogTag(String json) {
        LogFacade.error("LoginJs onNameUpdate: " + json);

        // fastjson returns null for a missing key, so a payload without name stores a null name.
        String name = JSON.parseObject(json).getString("name");
        AccountManager accountManager = AccountManager.INSTANCE;
        // With no account info loaded, the new name is dropped rather than saved.
        if (accountManager.accountInfo != null) {
            accountManager.accountInfo.name = name;
            accountManager.saveAccountInfo(accountManager.accountInfo);
        }
    }
}
