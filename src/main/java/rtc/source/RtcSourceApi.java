/*
 * Declares the image upload call to the file server and builds one shared Retrofit client for it.
 * The single multipart part is posted to image/uploadAndReduce relative to the source base URL.
 * The answer arrives as an RxJava2 Observable of a ResponseBody that wraps an UploadImageResponse.
 */
package rtc.source;

import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.site.config.SiteConfig;
import image.api.UploadImageResponse;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rtc.api.netservice.ResponseBody;

/**
 * The file server's image upload (the source base, as the chat's image upload reaches it).
 */
public interface RtcSourceApi {
    /**
     * Multipart encoding is needed because the file goes as a form part, not as a JSON body.
     */
    @Multipart
    @POST("image/uploadAndReduce")
    Observable<ResponseBody<UploadImageResponse>> uploadImage(@Part MultipartBody.Part file);

    final class Companion {
        /**
         * Built once, when Companion is first loaded, so the base URL is read from SiteConfig at
         * that moment and a later site change does not reach this instance. The appended slash is
         * needed because Retrofit resolves the relative path against a base URL ending in '/'.
         * Converters are tried in the order they are added: NullOnEmpty first, then JSON, then
         * scalars.
         */
        public static final RtcSourceApi INSTANCE = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(SiteConfig.getSourceBaseUrl() + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(RtcSourceApi.class);
    }
}
