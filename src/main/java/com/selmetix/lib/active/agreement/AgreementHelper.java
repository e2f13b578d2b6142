/*
 * Signs or cancels a user agreement contract on the business server. The contract id comes from an
 * encrypted JSON map in shared preferences, keyed by agreement version. It is sent with the client
 * type through a Retrofit service that is built for each call. The request runs on an IO thread,
 * and the optional callback is invoked on the main thread. UploadTask is a serializable pair of a
 * version and an agreed flag.
 */
package com.selmetix.lib.active.agreement;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.common.CommonUtils;
import contract.signature.ContractSignatureService;
import app.callback.Reporter;
import app.paging.LoadingView;
import com.selmetix.midavex.network.Ignored;
import app.net.NetworkManager;
import java.io.Serializable;
import java.util.HashMap;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.base.thread.ErrorSubscriber;
import app.agreement.ConditionalAction;
import app.agreement.ConditionalConsumer;

import org.json.JSONException;
import org.json.JSONObject;

import midavex.api.RoomUtils;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.netservice.ResponseBody;

import app.net.converter.JsonConverterFactory;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AgreementHelper {

    public final static class SingletonHolder {
        public static final AgreementHelper instance = new AgreementHelper();
    }

    public final SharedPreferences getAgreementPrefs(Context context) {
        return context.getSharedPreferences("wpvs", 0);
    }

    public final void submitAgreement(Context context, final boolean agree, final boolean isSync,
                                String version, final Reporter<Ignored> callback) {
        // Stays null unless the context is a LoadingView. It is passed, together with isSync, to
        // the conditional subscribe and finally hooks.
        LoadingView activity = null;
        if (context instanceof LoadingView) {
            activity = (LoadingView) context;
        }
        HashMap<String, Object> params = new HashMap<>();
        int id = 0;
        String encodeUserAgreementInfo = getAgreementPrefs(context)
                .getString(CommonUtils.prefKey("agreement_version_id"), "");
        // An empty stored value means no map is saved, so contractId is sent as 0.
        if (!TextUtils.isEmpty(encodeUserAgreementInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(CommonUtils.decrypt(encodeUserAgreementInfo));
                // Example: if the decrypted map is {"v2":17} and version is "v2", contractId is
                // 17. If the key is missing or not an int, getInt throws JSONException, which is
                // caught, and id stays 0.
                id = jsonObject.getInt(version);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("contractId", id);
        params.put("deviceType", RoomUtils.getClientType());
        // Retrofit requires a base URL that ends in "/", so one is appended. Converter factories
        // are tried in the order they are added.
        ContractSignatureService service = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ContractSignatureService.class);
        // Both endpoints receive the same params, and the agree flag alone picks which one is
        // called.
        Observable<ResponseBody<Ignored>> loadMoreUsersOfDepartment = agree
                ? service.signContract(params)
                : service.cancelContract(params);
        loadMoreUsersOfDepartment.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ConditionalConsumer(isSync, activity))
                .doFinally(new ConditionalAction(isSync, activity))
                .subscribe(new ErrorSubscriber<ResponseBody<Ignored>>() {

                    @Override
                    public void onNext(ResponseBody<Ignored> data) {
                        if (callback != null){
                            callback.call(data.data);
                        }
                    }

                    // The callback fires on failure too, so callers always get a reply. On failure
                    // the value is a new Ignored instead of the server's data.
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null){
                            callback.call(new Ignored());
                        }
                    }
                });

    }

    public static class UploadTask implements Serializable {
        /**
         * With a fixed serialVersionUID, instances serialized earlier still deserialize as long as
         * the fields stay compatible.
         */
        private static final long serialVersionUID = 103283646455534626L;
        public String version;
        public boolean agreed;

        public UploadTask(String version, boolean agreed) {
            this.version = version;
            this.agreed = agreed;
        }
    }

}
