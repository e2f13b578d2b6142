/*
 * Saves the profile when clicked. It checks that a name was typed, builds an UpdateUserInfoBean
 * with the name and avatar url, and sends it through a Retrofit LoginApi client on the business
 * base url. The loading indicator is shown on subscribe and hidden in doFinally.
 * UpdateNameSubscriber handles the response with the same bean and activity.
 */
package app.login.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.login.api.data.UpdateUserInfoBean;
import com.selmetix.midavex.login.profile.ProfileSettingActivity;

import app.net.NetworkConfig;
import app.login2.StringIds;
import app.res.common.ViewIds;
import app.login.api.LoginApi;
import app.net.NetworkManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.client.OkHttpClientProvider;
public final class ProfileSaveClickListener implements View.OnClickListener {
    public final ProfileSettingActivity activity;

    public ProfileSaveClickListener(ProfileSettingActivity profileSettingActivity) {
        this.activity = profileSettingActivity;
    }

    @Override
    public final void onClick(View v) {
        ProfileSettingActivity activity = this.activity;
        // The check is on length only: an empty field shows a toast and sends nothing, while a
        // name made only of spaces passes.
        if (TextUtils.isEmpty(((EditText) activity.findViewById(ViewIds.ed_name)).getText().toString())) {
            PUIToast.showShortToast(StringIds.pls_input_name);
        } else {
            UpdateUserInfoBean bean = new UpdateUserInfoBean();
            String name = "";
            // Without a chosen avatar, both icon urls are sent as empty strings rather than left
            // unset.
            if (!TextUtils.isEmpty(activity.avatarUrl)) {
                bean.setLargeIconURL(activity.avatarUrl);
                bean.setSmallIconURL(activity.avatarUrl);
            } else {
                bean.setLargeIconURL("");
                bean.setSmallIconURL("");
            }
            EditText nameView = (EditText) activity.findViewById(ViewIds.ed_name);
            // The field is read again with null guards, so name stays empty if the view or its
            // text is missing.
            Editable editable = nameView == null ? null : nameView.getText();
            if (editable != null) {
                name = editable.toString();
            }
            bean.setName(name);
            OkHttpClient client = OkHttpClientProvider.okHttpClient();
            // A new client is built on every click, and the base url gets a trailing slash.
            // Retrofit picks the first converter factory that can handle a type, so the order of
            // the three factories matters.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(((NetworkConfig) NetworkManager.getInstance().config).businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            // The call runs on the io scheduler and delivers its results on the main thread.
            retrofit.create(LoginApi.class).updateUserInfo(bean)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new ProfileShowLoadingConsumer(activity))
                    .doFinally(new ProfileDismissAction(activity))
                    .subscribe(new UpdateNameSubscriber(bean, activity));
        }
    }

}
