/*
 * Receives the result of picking and uploading an icon image on the normal-link screen. On
 * success, the returned string is used both to load a preview through Glide with 2 dp rounded
 * corners and as the link's icon id. On error, it only toasts the data text when that text is
 * non-empty.
 */
package app.live.weldatec;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.selmetix.midavex.live.weldatec.SmartNormalLinkAddActivity;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.site.config.SiteConfig;

import rtc.meeting.Callback2;

public class IconLoadCallback implements Callback2 {

  public final SmartNormalLinkAddActivity activity;

  @Override
  public void onError(final String message, final int code, final String data) {
    // message is the step ("uploadImg", "pick", "permission"); data holds the readable text.
    if (!TextUtils.isEmpty(data)) {
      ToastUtils.showShort(data);
    }
  }

  @Override
  public void onSuccess(final Object o) {
    // The result must be a String. The same value becomes the icon id, which the publish check
    // requires to be non-null.
    String result = (String) o;
    Glide.with(activity).load(SiteConfig.getImageUrl(result)).transform(new RoundedCorners(SizeUtils.dp2px(2f))).into(activity.uploadImage);
    activity.uploadImageText.setVisibility(View.GONE);
    activity.linkData.setIconId(result);
  }

  public IconLoadCallback(SmartNormalLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
