/*
 * Bridge methods on ApiService for live pages. One adds a live event to the device calendar after
 * permission handling. One finishes a given activity with RESULT_OK. One opens a live detail page
 * from JSON params. Replies go back through the supplied Reporter.
 */
package app.live.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.selmetix.lib.active.live.api.LiveDataBean;

import app.callback.Reporter;
import app.calendar.CalendarEvent;
import app.dispatch.NavigatorProvider;
import app.live.nav.StringResources;
import app.log.LogFacade;
import app.permission.PermissionCallback;
import app.permission.PermissionDialog;
import app.permission.PermissionGroups;
import app.permission.PermissionRequester;
import app.common.CommonUtils;
import midavex.api.ApiService;

public class LiveJsBridge extends ApiService {
  @Override
  public void sendTextMessage(String params, Reporter<String> reporter) {
    Activity topActivity = ActivityUtils.getTopActivity();
    LiveDataBean bean = JSON.parseObject(params, LiveDataBean.class);
    // With no foreground activity or a null parsed bean, the method returns and the reporter is
    // never called.
    if (topActivity == null || bean == null) {
      return;
    }
    String[] permissions = PermissionGroups.CALENDAR;
    String permissionDes = topActivity.getString(StringResources.lib_utils_permission_tip_calendar_roadshow,
        AppUtils.getAppName());
    // The system permission request runs here. It runs when the explanation dialog is confirmed,
    // or directly when the permissions are already held.
    PermissionCallback callback = new PermissionCallback() {
      @Override
      public void onConfirm() {
        PermissionRequester.request(topActivity, PermissionGroups.CALENDAR,
            new PermissionRequester.ResultCallback() {
              @Override
              public void onGranted() {
                // Event fields come from the parsed bean. The type, empty description and reminder of
                // 5 are fixed.
                CalendarEvent info = new CalendarEvent();
                info.type = "live";
                info.id = bean.liveId;
                info.title = bean.title;
                info.startTime = bean.startTime;
                info.endTime = bean.endTime;
                info.description = "";
                info.reminderMinutes = 5L;
                CommonUtils.addCalendarEvent(topActivity, info);
                // Success is reported once addCalendarEvent returns.
                reporter.call("Add live to Calendar success");
              }

              @Override
              public void onDenied(String message) {
                reporter.error("Add live to Calendar failure");
              }

              // Cancelling the request, or the dialog below, reports nothing, so the caller gets
              // no reply.
              @Override
              public void onCancelled() {
              }
            },
            false, topActivity.getString(StringResources.rtc_request_calendar));
      }

      @Override
      public void onCancel() {
      }
    };
    // The explanation dialog is shown only while a calendar permission is still missing
    boolean missing = false;
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(topActivity, permission) != PackageManager.PERMISSION_GRANTED) {
        missing = true;
        break;
      }
    }
    if (missing) {
      new PermissionDialog(topActivity, permissionDes, callback).show();
      return;
    }
    // With every calendar permission already granted, the dialog is skipped and the request runs
    // at once.
    callback.onConfirm();
  }

  @Override
  public void bindActivity(Activity activity) {
    if (activity != null) {
      // RESULT_OK is set before finish, so the activity that started this one receives a success
      // result.
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    }
  }

  @Override
  public void joinRoom(Context context, String params, Reporter<String> reporter) {
    LogFacade.errorWithTag("LiveJS", "joinLiveRoom params:" + params);
    JSONObject roomData = JSON.parseObject(params);
    if (roomData != null) {
      // liveId and page_source are read from the parsed object and passed to the peer navigator's
      // live detail opener.
      int liveId = roomData.getIntValue("liveId");
      String source = roomData.getString("page_source");
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(context, liveId, source);
    }
    // The same fixed reply is sent whether or not the params parsed.
    reporter.call("\u8fdb\u5165");
  }
}
