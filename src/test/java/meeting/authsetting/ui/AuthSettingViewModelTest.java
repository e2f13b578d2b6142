package meeting.authsetting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetix.midavex.meeting.setting.api.data.AuthSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base.thread.ErrorSubscriber;
import app.net.NetworkManager;
import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import meeting.authsetting.api.AuthSettingApi;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rtc.api.netservice.SimpleResponse;
import stubs.backend.BackendStandIn;

/** The meeting's authorisation settings: the view model's update, then the query AuthSettingActivity sends. */
@RunWith(RobolectricTestRunner.class)
public class AuthSettingViewModelTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    private static AuthSetting query(int relationId) {
        Map<String, Object> request = new HashMap<>();
        request.put("relationId", relationId);
        request.put("relationType", 1);
        return new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(AuthSettingApi.class)
                .queryAuthSetting(request)
                .blockingFirst().data;
    }

    @Test
    public void anUpdateIsWhatTheNextQueryShowsAndAnUnsetMeetingAllowsNothing() throws Exception {
        AuthSettingViewModel viewModel = new AuthSettingViewModel();
        viewModel.setRelationId(41);
        viewModel.setRelationType(1);
        List<SimpleResponse> answers = new ArrayList<>();
        viewModel.updateAuthSetting(true, false, new ErrorSubscriber<SimpleResponse>() {
            @Override
            public void onNext(SimpleResponse response) {
                answers.add(response);
            }
        });
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, answers.get(0).code);

        AuthSetting stored = query(41);
        assertTrue(stored.allowViewChat);
        assertFalse(stored.allowDownloadRecord);
        AuthSetting unset = query(42);
        assertFalse(unset.allowViewChat);
        assertFalse(unset.allowDownloadRecord);
    }
}
