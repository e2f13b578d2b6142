/*
 * Schedule screen: it sets the status bar color and light mode, inflates the schedule layout, and
 * reports a page-view action. Its loading view model is a ScheduleViewModel that ViewModelProvider
 * keeps for this activity, so it survives configuration changes.
 */
package com.selmetix.midavex.home.schedule;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.common.CommonUtils;
import com.selmetix.lib.common.base.MidavexBaseActivity;
import app.paging.LoadingViewModel;
import com.selmetix.midavex.home.R;

import app.cache.ActionReporter;

import java.util.HashMap;

@Deprecated
public class HomeScheduleActivity extends MidavexBaseActivity {


    @Override
    public LoadingViewModel createViewModel() {
        return new ViewModelProvider(this).get(ScheduleViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_fa));
        CommonUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.lib_home_activity_schedule);

        // Runs on every onCreate, so a recreated activity reports the page again; the map carries
        // a single "Page" parameter.
        HashMap<String, String> param = new HashMap<>();
        param.put("Page", "我的日程");
        ActionReporter.saveAction("922603190261", param);
    }
}
