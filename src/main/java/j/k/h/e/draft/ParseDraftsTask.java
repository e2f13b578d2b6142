/*
 * Turns a draft-list JSON reply into adapter rows. It reads data.list with org.json, converts each
 * element to a LaunchLiveJsonData with fastjson, and keeps its title, start time and live id as a
 * DraftItem. The adapter is then cleared and refilled. The empty view is shown, and the title
 * bar's second right button hidden, only when no rows remain. Because it touches views, it has to
 * run on the UI thread.
 */
package j.k.h.e.draft;

import com.alibaba.fastjson.JSON;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.lib.pui.widget.SimpleEmptyView;
import com.selmetix.midavex.live.draft.LiveDraftActivity;
import com.selmetix.midavex.live.draft.api.LaunchLiveJsonData;

import app.main.modules.live.R;
import app.draft.model.DraftItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseDraftsTask implements Runnable {
    public final String json;
    public final LiveDraftActivity activity;

    @Override
    public final void run() {
        String str = this.json;
        LiveDraftActivity activity = this.activity;
        try {
            ArrayList<DraftItem> arrayList = new ArrayList<>();
            // A missing data object or list array throws JSONException, which skips every UI
            // update below and leaves the old rows in place.
            JSONArray optJSONArray = new JSONObject(str).getJSONObject("data").getJSONArray("list");
            int length = optJSONArray.length();
            // The loop body runs before its exit test, so it needs at least one element; with an
            // empty list the adapter is still cleared below.
            if (length > 0) {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    // An element that fastjson cannot parse, or that parses to null, is skipped.
                    LaunchLiveJsonData roadshowDraftJson;
                    try {
                        roadshowDraftJson = JSON.parseObject(optJSONArray.get(i).toString(), LaunchLiveJsonData.class);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        roadshowDraftJson = null;
                    }
                    if (roadshowDraftJson != null) {
                        arrayList.add(new DraftItem(roadshowDraftJson.title, roadshowDraftJson.startTime, roadshowDraftJson.liveId));
                    }
                    if (next >= length) {
                        break;
                    }
                    i = next;
                }
            }
            // Clearing before setmData replaces the rows rather than appending. In the lines
            // below, visibility 0 is VISIBLE, 8 is GONE and 4 is INVISIBLE.
            activity.getAdapter().clear();
            activity.getAdapter().setmData(arrayList);
            ((SimpleEmptyView) activity.findViewById(R.id.empty_view)).setVisibility(activity.getAdapter().getItemCount() == 0 ? 0 : 8);
            ((TitleBar) activity.findViewById(R.id.title_bar)).getRightBtn2().setVisibility(activity.getAdapter().getItemCount() == 0 ? 4 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ParseDraftsTask(String json, LiveDraftActivity activity) {
        this.json = json;
        this.activity = activity;
    }
}
