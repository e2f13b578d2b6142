/*
 * Submits the name typed into the verification sheet for mobile name authentication, then disables
 * the confirm button. The name is posted as a single "name" entry through LiveApi.mobileNameAuth
 * on a Retrofit service that is built on each tap against the business base URL. The response goes
 * to an AuthResponseSubscriber that forwards it to a VerifyResultCallback bound to the same sheet.
 */
package app.live.verify;


import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.log2.CollectionUtils2;
import app.live.nav.IdRes2;
import app.live.follow2.LiveApi;
import app.net.NetworkManager;
import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import kotlin.Pair;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ElementVerificationSubmitClick implements View.OnClickListener {
    public final ElementVerificationSheet sheet;

    public ElementVerificationSubmitClick(ElementVerificationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ElementVerificationSheet this$0 = sheet;
        View root = this$0.getView();
        EditText nameEditText = root == null ? null : (EditText) root.findViewById(IdRes2.verification_edit_name);
        // The text is sent as typed, with no trimming or emptiness check here.
        String name = nameEditText.getText().toString();

        // In the request chain, subscribeOn applies to the request wherever it sits, so the call
        // runs on the IO scheduler while observeOn delivers the result on the main thread.
        VerifyResultCallback callback = new VerifyResultCallback(this$0);
        // Builds the API service against the business base URL
        (new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LiveApi.class)).mobileNameAuth(CollectionUtils2.mapOf(new Pair("name", name)))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new AuthResponseSubscriber(callback));

        View sheetView = this$0.getView();
        View findViewById = sheetView == null ? null : sheetView.findViewById(IdRes2.verification_positive);
        TextView textView = (TextView) findViewById;
        // The button is disabled once the request has started, so further taps on it cannot send
        // another request from this sheet.
        textView.setEnabled(false);
    }
}
