/*
 * Repeats a request while its response is not successful, up to three extra attempts. When the
 * last response still fails, it reports a session status with the request path. Only HTTP results
 * outside 2xx are retried; an IOException thrown by proceed ends the call at once.
 */
package app.net.interceptor;

import android.text.TextUtils;

import app.common.CommonUtils;
import app.log.LogFacade;
import app.session.SessionCallback;
import app.session.SessionManager;
import app.startup.DependencyInitializer;
import app.util.AppUtils2;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    public int retryCount = 0; // 记录实际重试的次数
    /**
     * Three retries means at most four calls: e.g. fail, fail, fail, then success returns the
     * fourth response.
     */
    private static final int DEFAULT_TIMEOUT_COUNT = 3;

    public RetryInterceptor(int retryCount) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取请求
        Request request = chain.request();
        // Counted per intercept call, so requests passing through one interceptor at the same time
        // keep separate counts.
        int retryCount = 0;
        //发起请求，并记录响应
        Response response = chain.proceed(request);

        //判断响应是否成功or重试次数是否大于最大重试次数--》不成功
        while (!response.isSuccessful() && retryCount < DEFAULT_TIMEOUT_COUNT) {
            retryCount++;
            LogFacade.info("retryNum=" + retryCount + "/" + DEFAULT_TIMEOUT_COUNT);
            // 放弃原先的响应
            response.close();
            response = chain.proceed(request);
        }

        if (!response.isSuccessful()){
            SessionCallback callback=SessionManager.SessionManagerHolder.INSTANCE.listener;
            String error= AppUtils2.newBuilderWith("Response error{url：").append(TextUtils.join("/",request.url().pathSegments())).append(",errorMsg:"+"后台接口链接失败"+"}").toString();
            Objects.requireNonNull((DependencyInitializer.NoopCallback) callback);
            CommonUtils.reportSessionStatus("PResponseErrorInterceptor",error);
        }

        return response;
    }
}
