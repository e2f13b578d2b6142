/*
 * Drives CountryCodeSelectActivity under Robolectric. It checks the first adapter row and where
 * the "A" section starts, then types a search term and polls until the adapter holds one row.
 * Finally it lays out the list and clicks that row to check the result the activity finishes with.
 */
package com.selmetix.login.ui.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.selmetix.login.constant.model.CommonConfig;
import com.selmetix.login.ui.country.data.SelectCountryCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.context.AppContextHolder;
import login.res.Id;
import login.res.LoginManager;

/**
 * The dial-code page lists the countries of login_countrycode.json with the hot ones on top, a
 * search narrows the list, and picking a row answers its dial code.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeSelectActivityTest {

    @Test
    public void searchNarrowsTheListAndAPickAnswersTheDialCode() throws Exception {
        // The utilities, the app context holder and the common config are static setup, so they
        // are set before buildActivity, whose setup() runs the activity's creation at once.
        Utils.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        LoginManager.INSTANCE.setCommonConfig(new CommonConfig());
        ActivityController<CountryCodeSelectActivity> controller =
                Robolectric.buildActivity(CountryCodeSelectActivity.class).setup();
        CountryCodeSelectActivity activity = controller.get();

        List<SelectCountryCode> rows = activity.getCountryAdapter().dataList;
        assertEquals(710, rows.get(0).data.id);
        assertEquals("0086", rows.get(0).data.areaCode);
        // The "A" section starts right after the hot countries at the top, so its index equals the
        // number of hot country ids.
        assertEquals(CountryCodeSelectActivity.hotCountryIds.size(), (int) activity.indexMap.get("A"));

        EditText search = activity.findViewById(Id.ed_search);
        search.setText("japan");
        // The filtered list does not arrive at once, so this sleeps 100 ms and drains the main
        // looper up to 50 times, about five seconds, until one row remains.
        for (int i = 0; i < 50 && activity.getCountryAdapter().dataList.size() != 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        rows = activity.getCountryAdapter().dataList;
        assertEquals(1, rows.size());
        assertEquals("Japan", rows.get(0).data.regionEn);

        RecyclerView list = activity.findViewById(Id.recyclerView);
        // Measuring and laying out the list at 1080x1920 creates the view holder that
        // findViewHolderForAdapterPosition returns; without it the lookup finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Japan's dial code comes back under the country_code extra in the finishing result.
        assertEquals("0081", shadowOf(activity).getResultIntent().getStringExtra("country_code"));
        controller.destroy();
    }
}
