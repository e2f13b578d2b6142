/*
 * Handles clicks on one search result. It opens the result's link in a web page and, when the
 * conference navigator reports a layout mode above zero, records the search both by a form post
 * and in local storage. A locally saved record is then appended to the history list.
 */
package app.weldatec.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selmetix.lib.active.weldatec.WeldaTecHistoryAdapter;
import com.selmetix.lib.active.weldatec.data.WeldaTecDataHelper;
import com.selmetix.lib.active.weldatec.data.WeldaTecSearchHistoryData;

import java.util.Objects;

import app.media.MediaHelper;
import app.site.config.SiteConfig;
import app.dispatch.NavigatorProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeldaTecSearchRecordClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final int position;
    public final String title;

    public WeldaTecSearchRecordClickListener(SearchResultAdapter adapter, int position, String title) {
        this.adapter = adapter;
        this.position = position;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        // Both fields come from the item at the bound position. The stored url is passed as
        // origin_url, while the id-augmented URL is the one loaded.
        String url = adapter.items.get(position).url;
        String type = adapter.items.get(position).type;
        String addIdToUrl = WeldaTecDataHelper.addIdToUrl(url);
        // An empty augmented URL skips opening the page, but the recording below still runs.
        if (!TextUtils.isEmpty(addIdToUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("stock_commom_url", addIdToUrl);
            bundle.putBoolean("has_fragment_head", true);
            bundle.putString("fragment_head_title", title);
            bundle.putString("link_type", type);
            bundle.putBoolean("add_uplink", true);
            bundle.putString("origin_url", url);
            bundle.putInt("live_id", 0);
            NavigatorProvider.InstanceHolder.instance.getShareNavigator().openWebPage(adapter.context, bundle);
        }
        // The layout mode is used as the meeting id; zero or a negative value skips both the
        // server post and the local save.
        int meetingId = NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().getLayoutMode();
        if (meetingId > 0) {
            SuccessLogCallback successLogCallback = new SuccessLogCallback(adapter);
            String apiUrl = SiteConfig.getApiUrl("/recentSearch/create");
            // If building the JSON throws, the trace is printed and the form post is skipped, but
            // the local save below still happens.
            try {
                JSONObject object = new JSONObject();
                object.put("linkText", title);
                object.put("meetingId", meetingId);
                object.put("url", url);
                MediaHelper.postForm(successLogCallback, apiUrl, object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A null result from the local save leaves the history list unchanged. Otherwise the
            // record is added at the end of the list, not the front, and the history adapter is
            // refreshed.
            WeldaTecSearchHistoryData saveSearchRecord = WeldaTecDataHelper.saveSearchRecord(meetingId, title, url);
            if (saveSearchRecord != null) {
                WeldaTecHistoryAdapter weldaTecHistoryAdapter = adapter.historyAdapter;
                WeldaTecHistoryAdapter.SearchItem searchItem = new WeldaTecHistoryAdapter.SearchItem(saveSearchRecord.getName(), saveSearchRecord.getUrl());
                Objects.requireNonNull(weldaTecHistoryAdapter);
                weldaTecHistoryAdapter.items.add(searchItem);
                adapter.historyAdapter.notifyDataSetChanged();
            }
        }
    }
}
