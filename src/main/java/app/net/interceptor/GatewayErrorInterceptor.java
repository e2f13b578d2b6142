package app.net.interceptor;

import java.io.IOException;

import app.http.GatewayErrorReporter;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Reports an answer that the gateway refused (an HTTP status outside 2xx) through
 * GatewayErrorReporter, and hands the answer on as it came, so that a file's bytes stay untouched.
 */
public class GatewayErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            GatewayErrorReporter.report(response.code(), response.message());
        }
        return response;
    }
}
