package app.core.common.util.net;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.net.callback.BaseNetCallback;
import app.net.client.OkHttpClientProvider;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Plain network helpers of the login pages: RSA encryption with a Base64 public key, and an
 * asynchronous JSON POST.
 */
public final class NetUtils {
    private NetUtils() {
    }

    /** Encrypts the text (UTF-8) with the X.509 public key given in Base64, answering Base64. */
    public static String rsaEncrypt(String text, String publicKeyBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Posts the JSON text to the url; the callback gets the answer on OkHttp's thread. */
    public static void postJson(String url, String json, BaseNetCallback callback) {
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        Request request = new Request.Builder().url(url).post(body).build();
        OkHttpClientProvider.INSTANCE.okHttpClient().newCall(request).enqueue(callback);
    }
}
