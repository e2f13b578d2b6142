/*
 * Forwards each line from OkHttp's logging interceptor to the app's shared logger.
 */
package app.net.interceptor;

import app.log.LogFacade;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogFacade.getLogger().log(message);
    }

}
