/*
 * Keeps downloaded subtitle files as a single shared instance, reached through InstanceHolder.
 * loadFile returns the in-memory cached file for a URL at once. Otherwise it queues a download
 * with the shared OkHttp client into a "vtt" folder under the app's files directory. A successful
 * download is stored by URL before the caller is told. Failures are logged and passed on without
 * caching anything.
 */
package j.k.h.e.subtitle;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.Reporter;
import app.callback.CallbacksKt;
import app.log.LogFacade;
import app.http.DownloadCallback;
import app.net.interceptor.HttpClientFactory;
import okhttp3.Request;

/**
 * Downloads subtitle (vtt) files into the app's files directory and keeps them by url.
 */
public class VttFileCache {
    /**
     * Keyed by the full URL and kept only in memory, so it starts empty in each new instance of
     * the process.
     */
    public final Map<String, File> cache = new HashMap<>();

    private VttFileCache() {}

    public void loadFile(Context context, String url, Reporter<File> callback) {
        // A null or empty URL returns without calling the callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File file = cache.get(url);
        if (file != null) {
            // A cache hit calls back synchronously and does no network work.
            callback.call(file);
            return;
        }
        File filesDir = context.getFilesDir();
        File dir = new File(filesDir, "vtt");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the text after the last slash; for example, ".../subs/en.vtt" gives
        // "en.vtt". Two URLs ending in the same segment therefore share one local path.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        LogFacade.w("Loong/SubtitleM", "vtt file url: " + url);
        String localPath = dir.getPath() + File.separator + fileName;
        Reporter downloadCallback = new Reporter() {
            @Override
            public void call(Object o) {
                File downloaded = (File) o;
                // Only a success is cached. After a failure, the next call for the same URL
                // downloads again.
                VttFileCache.this.cache.put(url, downloaded);
                LogFacade.warn("download vtt success");
                if (callback != null) {
                    callback.call(downloaded);
                }
            }

            @Override
            public void onStatus(int code, String message) {
                LogFacade.warn("download vtt fail: " + message + " " + code);
                if (callback != null) {
                    callback.onStatus(code, message);
                }
            }

            // The remaining callbacks keep the interface's default behaviour
            @Override
            public boolean isValid(String s) {
                return CallbacksKt.canHandle(this, s);
            }

            @Override
            public boolean matches(String s) {
                return CallbacksKt.canRetry(this, s);
            }

            @Override
            public void onList(List list) {
                CallbacksKt.dispatchList(this, list);
            }

            @Override
            public boolean handleCode(int code, String message) {
                return CallbacksKt.canHandleCode(this, code, message);
            }

            @Override
            public void error(String s) {
                CallbacksKt.onFailure(this, s);
            }
        };
        // The call is queued asynchronously. DownloadCallback gets the local path and the wrapper
        // above, so the caller hears back only later.
        HttpClientFactory.okHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new DownloadCallback(downloadCallback, localPath));
    }

    /**
     * The JVM creates INSTANCE once, the first time the holder class is initialized, and class
     * initialization guards that creation across threads.
     */
    public static final class InstanceHolder {
        public static final VttFileCache INSTANCE = new VttFileCache();
    }
}
