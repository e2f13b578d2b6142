package app.net

import okhttp3.logging.HttpLoggingInterceptor

/** The HTTP log level that LoggingEventListener reads on every event; NONE logs nothing. */
object LogLevelHolder {
    @JvmField
    var level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
}
