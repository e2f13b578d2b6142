/*
 * Calls the meeting API through a Retrofit client built from the app's OkHttp client, converters
 * and Rx call adapter, against a backend started once for the whole class, and records each
 * outcome in an ErrorSubscriber subclass. A known join code answers code 0 with the link info; an
 * unknown one answers NOT_FOUND with null data as an ordinary answer, not an error. A request to a
 * wrong base path ends in onError with a logged error, and ApplyAuthMapper's request maps code 0
 * to data and an error envelope to handleApiError.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator;
import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.anchor.certificate.ApplyAuthMapper;
import app.base.thread.ErrorSubscriber;
import app.meeting.api.MeetingApi;
import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import io.reactivex.Observable;
import rtc.api.netservice.ApiException;
import rtc.api.netservice.ResponseBody;
import stubs.backend.BackendStandIn;

/** The business API through the app's client, converters and ErrorSubscriber, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BusinessApiTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /** Built the way the home screen builds it (MidavexHomeActivity). */
    private static MeetingApi meetingApi() {
        // Retrofit asks converter factories in the order they were added and takes the first
        // converter returned, so NullOnEmptyConverterFactory is consulted before the JSON and
        // scalars factories.
        return new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(MeetingApi.class);
    }

    /**
     * Keeps every callback in its own list so that a test can tell an ordinary answer from an
     * error and from an API error envelope.
     */
    private static final class Recorder<T> extends ErrorSubscriber<T> {
        final List<T> answers = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();
        final List<ApiException> apiErrors = new ArrayList<>();

        @Override
        public boolean handleApiError(ApiException e) {
            // Returns true once the error has been recorded.
            apiErrors.add(e);
            return true;
        }

        @Override
        public void onNext(T t) {
            answers.add(t);
        }

        @Override
        public void onError(Throwable e) {
            // super runs first so that ErrorSubscriber's own handling, whose log the HTTP error
            // test reads, still happens.
            super.onError(e);
            errors.add(e);
        }
    }

    @Test
    public void meetingLinkInfoIsFoundByJoinCodeAndAnUnknownCodeAnswersNotFound() {
        JSONObject meeting = new JSONObject();
        meeting.put("meetingId", "71");
        meeting.put("joinCode", "JC-71");
        meeting.put("title", "Quarterly review");
        meeting.put("currentState", 2);
        backend.table("meeting").put("71", meeting);

        Recorder<ResponseBody<MeetingLinkInfo>> found = new Recorder<>();
        // blockingSubscribe waits for the call to finish and delivers its callbacks on this
        // thread, so the lists are complete when the asserts run.
        meetingApi().getLinkInfo("", "JC-71").blockingSubscribe(found);
        assertEquals(0, found.answers.get(0).code);
        assertEquals("Quarterly review", found.answers.get(0).data.title);
        assertEquals(2, found.answers.get(0).data.currentState);
        assertEquals("71", found.answers.get(0).data.meetingId);

        Recorder<ResponseBody<MeetingLinkInfo>> missing = new Recorder<>();
        meetingApi().getLinkInfo("", "JC-72").blockingSubscribe(missing);
        assertEquals(BackendStandIn.NOT_FOUND, missing.answers.get(0).code);
        assertNull(missing.answers.get(0).data);
        // The unknown code reached onNext, so no error was recorded.
        assertTrue(missing.errors.isEmpty());
    }

    @Test
    public void anHttpErrorEndsInErrorSubscriberWithTheServersCode() {
        // The log is cleared so that get(0) below is this request's first entry.
        ShadowLog.clear();
        Recorder<Object> recorder = new Recorder<>();
        // The "/nowhere/" base path sends the request to no endpoint, and this client has no
        // scalars converter.
        new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/nowhere/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .build()
                .create(MeetingApi.class)
                .getMeetingBasicInfo(71)
                .cast(Object.class)
                .blockingSubscribe(recorder);
        assertEquals(1, recorder.errors.size());
        // The logged message carries the server's code and its text.
        assertTrue(ShadowLog.getLogsForTag("ErrorSubscriber").get(0).msg.contains("code " + BackendStandIn.NOT_FOUND + ": no endpoint"));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ErrorSubscriber").get(0).type);
    }

    /** Through ResponseTransform (the certification's application): data on code 0, else an ApiException. */
    @Test
    public void responseTransformUnwrapsTheDataOrHandsTheErrorEnvelopeToHandleApiError() throws Exception {
        UserAuthenApplyCreator application = new UserAuthenApplyCreator();
        application.namecardUrl = "card.png";
        application.name = "Lin";
        application.company = "Acme";
        application.title = "CFO";
        Recorder<Object> applied = new Recorder<>();
        // subscribe, unlike blockingSubscribe, returns at once, so the results are awaited by the
        // loop below.
        new ApplyAuthMapper(application).apply(null).cast(Object.class).subscribe(applied);

        UserAuthenApplyCreator untitled = new UserAuthenApplyCreator();
        untitled.namecardUrl = "card.png";
        untitled.name = "Lin";
        untitled.company = "Acme";
        // Without a title the backend refuses the application with BAD_REQUEST.
        Recorder<Object> refused = new Recorder<>();
        new ApplyAuthMapper(untitled).apply(null).cast(Object.class).subscribe(refused);

        // Waits, up to 500 rounds of 10 ms, until two outcomes are in: the first application's
        // answer or error and the refused one's error, idling the main looper each round.
        for (int i = 0; i < 500 && applied.answers.size() + applied.errors.size() + refused.errors.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The accepted application's data is a map whose status is 10.
        assertEquals(10, ((Map<?, ?>) applied.answers.get(0)).get("status"));
        assertEquals(BackendStandIn.BAD_REQUEST, refused.apiErrors.get(0).errorCode);
        assertEquals("missing parameter title", refused.apiErrors.get(0).errorMsg);
        assertTrue(refused.answers.isEmpty());
    }
}
