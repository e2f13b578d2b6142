/*
 * Handles a version-check response by comparing the installed version name with the latest and the
 * lowest supported version from the server. It shows an up-to-date toast unless silent; otherwise
 * it opens the update dialog with the update content and download URL.
 */
package app.update.dialog;

import android.content.Context;
import android.text.TextUtils;

import app.res.common.ResourceIds;
import app.dispatch.NavigatorProvider;
import app.common.CommonUtils;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.lib.common.api.data.VersionData;
import com.selmetix.lib.pui.toast.PUIToast;

import rtc.api.netservice.ResponseBody;

import app.base.thread.ErrorSubscriber;

public class VersionCheckObserver extends ErrorSubscriber {
  /**
   * Suppresses only the up-to-date toast; the update dialogs still open when silent is true.
   */
  public final boolean silent;
  public final Context context;

  public VersionCheckObserver(Context context, boolean silent) {
    this.context = context;
    this.silent = silent;
  }

  @Override
  public void onNext(Object value) {
    ResponseBody data = (ResponseBody) value;

    // A missing body, missing data or a nonzero code ends the check with no toast and no dialog,
    // even when not silent.
    if (data == null || data.data == null || data.code != 0) {
      return;
    }

    VersionData versionData = (VersionData) data.data;

    String appVersionName = AppUtils.getAppVersionName();

    if (TextUtils.isEmpty(appVersionName)) {
      return;
    }

    // When CommonUtils.isVersionAtLeast accepts the installed name against versionCode, the check
    // stops here, and only names it rejects reach the dialog branch.
    if (CommonUtils.isVersionAtLeast(appVersionName, versionData.versionCode)) {
      if (!silent) {
        PUIToast.showShortToast(ResourceIds.lib_active_version_up_to_date);
      }
      return;
    }

    // Below the lowest supported version the update is forced.
    if (CommonUtils.isVersionAtLeast(appVersionName, versionData.supportLowerVersion)) {
      // The second argument is false here and true in the else branch, which is the only
      // difference between the two calls.
      NavigatorProvider.InstanceHolder.instance.getMainNavigator().openUpdateDialog(context, false, versionData.updateContent, versionData.downloadUrl);
    } else {
      NavigatorProvider.InstanceHolder.instance.getMainNavigator().openUpdateDialog(context, true, versionData.updateContent, versionData.downloadUrl);
    }
  }
}
