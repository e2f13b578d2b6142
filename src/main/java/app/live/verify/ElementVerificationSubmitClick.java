package app.live.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.log2.CollectionUtils2;
import app.live.nav.IdRes2;
import app.live.follow2.LiveApi;
import app.core.feature.network.manager.NetworkManager;
import app.core.net.config.env.model.NetworkConfig;
import app.support.synthetic.outline.SharedOutlines;

import com.selmetix.midavex.live.twoelements.ElementVerificationSheet;

import java.util.Objects;

import kit.net.http.client.provider.OkHttpClientProvider;
import kit.net.http.converter.NullOnEmptyConverterFactory;

import kotlin.Pair;

import okhttp3.OkHttpClient;

import web.converter.primitive.k_2;
import s.x;

/**
 * Sends the name typed into the sheet for verification, then disables the positive button so
 * further taps on it do nothing while the request runs.
 */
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
        // The name is sent exactly as typed, untrimmed, and an empty field still sends an empty
        // name.
        String name = nameEditText.getText().toString();

        // The callback keeps the sheet, so the verification result can be handed back to it.
        VerifyResultCallback callback = new VerifyResultCallback(this$0);
        // Builds the API service against the business base URL
        x.b builder = new x.b();
        OkHttpClient client = OkHttpClientProvider.okHttpClient();
        // Stops with "client == null" before any request is built if the provider returns no
        // client.
        Objects.requireNonNull(client, "client == null");
        builder.b = client;
        s.c0.a.f_2 callAdapterFactory = SharedOutlines.applyBaseUrl(
                (NetworkConfig) ((NetworkManager) null).instance.config, "/", builder, null, false);
        NullOnEmptyConverterFactory nullOnEmptyFactory = SharedOutlines.addCallAdapter(builder.e, callAdapterFactory);
        k_2 converterFactory = SharedOutlines.addConverters(builder.d, nullOnEmptyFactory, builder);
        ((LiveApi) SharedOutlines.buildService(builder.d, converterFactory, builder,
                "Builder()\n            .client(OkHttpClientProvider.okHttpClient())\n            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n            .addConverterFactory(NullOnEmptyConverterFactory())\n            .addConverterFactory(FastJsonConvertFactory.create())\n            .addConverterFactory(ScalarsConverterFactory.create())\n            .build()",
                LiveApi.class)).mobileNameAuth(CollectionUtils2.mapOf(new Pair("name", name)))
                .i(l.a.w.a.a.a()).m(l.a.d0.a.c).subscribe(new AuthResponseSubscriber(callback));

        // The button is looked up again from the current view. It is disabled only after the
        // request has been subscribed.
        View sheetView = this$0.getView();
        View findViewById = sheetView == null ? null : sheetView.findViewById(IdRes2.verification_positive);
        TextView textView = (TextView) findViewById;
        textView.setEnabled(false);
    }
}
