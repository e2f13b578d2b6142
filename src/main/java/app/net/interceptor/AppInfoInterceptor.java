package app.net.interceptor;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the server which app sends the request: its version, package and client type, the
 * values the web bridge hands pages as appversion, softtype and clienttype.
 */
public class AppInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("appversion", AppUtils.getAppVersionName())
                .header("softtype", Utils.getApp().getPackageName())
                .header("clienttype", "310")
                .build());
    }
}
