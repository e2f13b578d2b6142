/*
 * Submits the enterprise verification form: it hides the keyboard, reads the email and company
 * fields, and rejects an email that fails RegexUtils.isEmail with a toast. A valid email is
 * published to the view model and sent with the company name to checkEnterpriseUser. The request
 * is subscribed on the IO scheduler and delivered on the main thread. Loading shows on subscribe
 * and is hidden in doFinally, which runs on success, error or disposal. VerifyResultSubscriber
 * publishes the outcome.
 */
package meeting.verify.enterprise;


import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyFragment;
import app.live.nav.IdRes2;
import app.meeting.listener2.StringRes2;
import app.rtc.meeting.main.enterprise.api.EnterpriseVerifyApi;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.net.NetworkManager;
import app.common.CommonUtils;

import java.util.HashMap;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class VerifySubmitListener implements View.OnClickListener {
    public final EnterpriseCustomerVerifyFragment fragment;

    @Override
    public final void onClick(View view) {
        EnterpriseCustomerVerifyFragment fragment = this.fragment;
        CommonUtils.hideKeyboard(fragment.getActivity());
        View root = fragment.getView();
        // Both fields are read from the fragment's current view on each click. The company name is
        // sent as typed, even when it is empty.
        String email = ((EditText) (root == null ? null : root.findViewById(IdRes2.mail_input))).getText().toString();
        View currentRoot = fragment.getView();
        String companyName = ((EditText) (currentRoot == null ? null : currentRoot.findViewById(IdRes2.company_input))).getText().toString();
        if (!RegexUtils.isEmail(email)) {
            PUIToast.showShortToast(StringRes2.check_mail_format);
        } else {
            EnterpriseVerifyViewModel emailViewModel = fragment.getViewModel();
            if (email != null) {
                emailViewModel.email.postValue(email);
            }
            EnterpriseVerifyViewModel viewModel = fragment.getViewModel();
            HashMap map = new HashMap<>();
            map.put("email", email);
            // Retrofit asks converter factories in the order they are added, and the first one
            // that accepts a type wins. NullOnEmptyConverterFactory is therefore tried before the
            // JSON and scalar converters. The slash appended to businessBaseUrl meets Retrofit's
            // rule that a base URL ends in "/".
            map.put("companyName", companyName);
            // A fresh client is built on every submit.
            // Fails here with this message instead of later inside the builder.
            (new Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(EnterpriseVerifyApi.class)).checkEnterpriseUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new LoadingConsumer(viewModel)).doFinally(() -> viewModel.hideLoading())
                    .subscribe(new VerifyResultSubscriber(viewModel));
        }
    }

    public VerifySubmitListener(EnterpriseCustomerVerifyFragment fragment) {
        this.fragment = fragment;
    }
}
