/*
 * Click handler for the normal-link add screen. The back button finishes the activity. The upload
 * text opens the image picker, with camera and crop, for the icon. The publish button validates
 * the icon, title, description and address, then posts them through a LinkApi from a Retrofit
 * instance built for this call. The request runs on the io scheduler, shows loading through
 * NormalLinkDisposeConsumer and delivers its result on the main thread to
 * NormalLinkUploadSubscriber.
 */
package app.live.weldatec;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import app.net.converter.JsonConverterFactory;

import android.text.TextUtils;
import android.view.View;

import app.cache.ActionReporter;
import app.log.LogFacade;
import app.picker.ImagePickerHelper;
import app.live.nav.StringResources;
import live.room.bottom.link.api.LinkApi;
import app.net.NetworkManager;
import com.blankj.utilcode.util.AppUtils;
import app.common.CommonUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.weldatec.SmartNormalLinkAddActivity;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


import retrofit2.Retrofit;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
public final class NormalLinkSubmitClickListener implements View.OnClickListener {

  public final SmartNormalLinkAddActivity activity;

  @Override
  public final void onClick(View view) {
    // The keyboard is hidden on every click, including views that match none of the branches.
    CommonUtils.hideKeyboard(activity);
    if (view == activity.backButton) {
      activity.finish();
    } else if (view == activity.uploadImageText) {
      String permissionTip = activity.getString(
          StringResources.lib_utils_permission_tip_photo_default,
          AppUtils.getAppName());
      ImagePickerHelper.Builder pickerBuilder = new ImagePickerHelper.Builder(activity);
      pickerBuilder.showCamera = true;
      pickerBuilder.cropType = 1;
      pickerBuilder.setUploadMode(1);
      // IconLoadCallback stores the uploaded icon id on linkData, and the publish branch refuses
      // to send without it.
      pickerBuilder.resultCallback = new IconLoadCallback(activity);
      pickerBuilder.build().requestPickImage(permissionTip);
    } else if (view == activity.publishButton) {
      String title = activity.titleEdit.getText().toString();
      String description = activity.descriptionEdit.getText().toString();
      String address = activity.addressEdit.getText().toString();
      LogFacade.debugWithTag(activity.logTag, "publish data title:" + title + "/description:" + description + "/address:" + address);
      if (activity.linkData.getIconId() == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description) || TextUtils.isEmpty(address) || address.length() <= 8) {
        PUIToast.showShortToast(StringResources.please_complete_information);
      } else if (!(address.indexOf("http://") == 0 || address.indexOf("https://") == 0)) {
        PUIToast.showShortToast(activity.getString(StringResources.hint_link_address));
      } else {
        // linkData changes only after validation passes, and the request map below is then read
        // back from it.
        activity.linkData.setTitle(title);
        activity.linkData.setIntroduction(description);
        activity.linkData.setUrl(address);
        HashMap<String, Object> params = new HashMap<>();
        // Besides the link fields, the request carries contentType 20 and the activity's liveId.
        params.put("contentType", 20);
        params.put("liveId", activity.liveId);
        params.put("title", activity.linkData.getTitle());
        params.put("url", activity.linkData.getUrl());
        params.put("iconId", activity.linkData.getIconId());
        params.put("introduction", activity.linkData.getIntroduction());
        (new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LinkApi.class))
            .addLink(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new NormalLinkDisposeConsumer(activity))
            .subscribe(new NormalLinkUploadSubscriber(activity));
      }
      // The action event is saved on every publish click, whether or not validation passed and a
      // request was sent.
      HashMap<String, String> event = new HashMap<>();
      event.put("page", "路演-添加置顶-立即发布");
      ActionReporter.saveAction("922603190223", event);
    }
  }

  public NormalLinkSubmitClickListener(final SmartNormalLinkAddActivity activity) {
    super();
    this.activity = activity;
  }
}
