/*
 * Runs deferred home-screen work when the main thread's message queue goes idle. It preloads the
 * mine tab for a logged-in user, and when both calendar permissions are granted it hands
 * reminder-update and duplicate-cleanup tasks to a worker. A version check is limited to once a
 * minute through a shared timestamp, and user permission settings are requested on every run. Both
 * network requests subscribe on the io scheduler and deliver results on the main thread, to
 * subscribers that act on the activity and on the shared SettingManager.
 */
package app.home;


import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.MessageQueue;

import androidx.core.content.ContextCompat;

import app.calendar.CalendarDuplicateCleanupTask;
import app.calendar.CalendarReminderUpdateTask;
import app.dispatch.NavigatorProvider;
import app.log2.CollectionUtils2;
import app.log2.LocalH5Helper;
import app.log2.VersionCheckCallback;
import app.mine.SettingManager;
import app.mine.SettingsSwitchSubscriber;
import app.network.api.UserPermissionApi;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import app.session.SessionManager;
import app.net.NetworkManager;
import app.version.VersionApi;

import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.home.MidavexHomeActivity;


import kotlin.Pair;


import midavex.api.RoomUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class HomeIdleHandler implements MessageQueue.IdleHandler {
    public final MidavexHomeActivity activity;

    public HomeIdleHandler(MidavexHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean queueIdle() {

        // idle to do these

        // cache mine page
        if (SessionManager.isLoggedIn()) {
            activity.tabHost.preload("mine");
        }

        // update calendar reminders
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            ThreadUtils.execute(new CalendarReminderUpdateTask(activity));
            ThreadUtils.execute(new CalendarDuplicateCleanupTask(activity));
        }

        // version check at most once per minute
        long currentTimeMillis = System.currentTimeMillis();
        // lastCheckTime is static, so the limit holds across activity instances; after a check at
        // t=0, a run at t=30000 ms skips the check and a run at t=60000 ms performs it.
        if (currentTimeMillis - LocalH5Helper.lastCheckTime >= 60000L) {
            // The timestamp is set before the request is made, so a check that fails still waits a
            // full minute before the next attempt.
            LocalH5Helper.lastCheckTime = currentTimeMillis;
            // The base URL gets a trailing slash because Retrofit rejects base URLs that do not
            // end in one, and converters are consulted in the order they are added, so
            // NullOnEmptyConverterFactory sees responses before the JSON and scalar converters.
            VersionApi versionApi = new Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient(30L, 12L, 60L, 5L))
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(VersionApi.class);
            // Boxed as an Integer, it becomes the single platformType entry in the map passed to
            // getVersionInfo.
            Integer platformType = 8;
            versionApi.getVersionInfo(CollectionUtils2.mapOf(new Pair<>("platformType", platformType))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VersionCheckCallback(activity));
        }

        RoomUtils.isDebugMode();
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().isMeetingServiceEnabled(activity);

        // load settings
        SettingManager settingManager = SettingManager.SettingManagerHolder.instance;
        (new Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(UserPermissionApi.class)).queryPermission().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingsSwitchSubscriber(settingManager));
        // Returning false removes the handler from the queue after this run, so the work happens
        // once for each registration.
        return false;
    }
}
