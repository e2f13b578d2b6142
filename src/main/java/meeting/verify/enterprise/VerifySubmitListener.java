package meeting.verify.enterprise;

import android.view.View;
import android.widget.EditText;

import com.blankj.util.RegexUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyFragment;

import app.config.NetworkConfig;
import app.meeting.listener2.IdRes2;
import app.meeting.listener2.StringRes2;
import app.rtc.meeting.main.enterprise.api.EnterpriseVerifyApi;
import app.net.converter.ResponseConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.network.NetworkManager;
import app.util.AppUtils2;

import app.common.CommonUtils;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.OkHttpClient;

import s.c0.a.f_2;
import web.converter.primitive.k_2;
import s.x;

public final class VerifySubmitListener implements View.OnClickListener {
    public final EnterpriseCustomerVerifyFragment fragment;

    @Override
    public final void onClick(View view) {
        EnterpriseCustomerVerifyFragment fragment = this.fragment;
        // The keyboard is hidden before validation, so it is closed even when the email is
        // rejected.
        CommonUtils.hideKeyboard(fragment.getActivity());
        View root = fragment.getView();
        // Both inputs must be in the view, or this throws.
        String email = ((EditText) (root == null ? null : root.findViewById(IdRes2.mail_input))).getText().toString();
        View currentRoot = fragment.getView();
        String companyName = ((EditText) (currentRoot == null ? null : currentRoot.findViewById(IdRes2.company_input))).getText().toString();
        // Only the email is validated. An empty company name is sent as is.
        if (!RegexUtils.isEmail(email)) {
            PUIToast.showShortToast(StringRes2.check_mail_format);
        } else {
            EnterpriseVerifyViewModel emailViewModel = fragment.getViewModel();
            if (email != null) {
                // The email is stored before the request, so it is kept even if verification
                // fails.
                emailViewModel.email.postValue(email);
            }
            EnterpriseVerifyViewModel viewModel = fragment.getViewModel();
            // These keys are the request's field names.
            HashMap map = new HashMap<>();
            map.put("email", email);
            map.put("companyName", companyName);
            // A fresh client is built on every submit.
            x.b builder = AppUtils2.newRetrofitBuilder(EnterpriseVerifyApi.class, "clazz");
            OkHttpClient client = HttpClientFactory.okHttpClient();
            // Fails here with this message instead of later inside the builder.
            Objects.requireNonNull(client, "client == null");
            builder.b = client;
            f_2 callAdapterFactory = AppUtils2.setBaseUrlAndCreateCallAdapter((NetworkConfig) ((NetworkManager) null).instance.config, "/", builder, null, false);
            ResponseConverterFactory nullOnEmptyFactory = AppUtils2.addCallAdapterAndCreateConverter(builder.e, callAdapterFactory);
            k_2 fastJsonFactory = AppUtils2.addConverterAndCreateNext(builder.d, nullOnEmptyFactory, builder);
            ((EnterpriseVerifyApi) AppUtils2.addConverterAndCreateService(builder.d, fastJsonFactory, builder,
                    "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                    EnterpriseVerifyApi.class)).verify(map).m(l.a.d0.a.c).i(l.a.w.a.a.a()).d(new LoadingConsumer(viewModel)).b(() -> viewModel.hideLoading())
                    .subscribe(new VerifyResultSubscriber(viewModel));
        }
    }

    public VerifySubmitListener(EnterpriseCustomerVerifyFragment fragment) {
        this.fragment = fragment;
    }
}
