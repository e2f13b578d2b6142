/*
 * Handles the recent-search response for WeldaTecSearchFragment: isValid parses a JSON object
 * whose data array holds entries with linkText and url, packs them into a
 * WeldaTecHistoryAdapter.SearchGroupItem, and posts a WeldaTecHistoryInsertTask to the fragment's
 * activity UI thread. The remaining Reporter methods pass straight through to the shared
 * CallbacksKt helpers.
 */
package app.weldatec.search;

import com.selmetix.lib.active.weldatec.WeldaTecHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class SearchHistoryCallback implements Reporter
{
    public final WeldaTecSearchFragment fragment;

    public SearchHistoryCallback(WeldaTecSearchFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public boolean isValid(String response)
    {
        try
        {
            JSONObject responseJson=new JSONObject(response);

            JSONArray array=responseJson.getJSONArray("data");

            // Parallel lists: index i of texts and urls comes from the same data entry, and a
            // missing key throws JSONException and abandons the whole group.
            ArrayList<String> texts=new ArrayList<>();
            ArrayList<String> urls=new ArrayList<>();

            for (int i=0;i<array.length();i++)
            {
                texts.add(array.getJSONObject(i).getString("linkText"));
                urls.add(array.getJSONObject(i).getString("url"));
            }

            WeldaTecHistoryAdapter.SearchGroupItem groupItem=new WeldaTecHistoryAdapter.SearchGroupItem(texts,urls);

            // When the fragment is detached the parsed group is dropped.
            if(fragment.getActivity()!=null)
            {
                fragment.getActivity().runOnUiThread(new WeldaTecHistoryInsertTask(this,groupItem));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }


        // Returns true even when parsing failed; the exception is only printed.
        return true;
    }

    @Override
    public void onStatus(int code, String message)
    {
        CallbacksKt.reportError(this, code, message);
    }

    @Override
    public boolean matches(String response)
    {
        return CallbacksKt.canRetry(this, response);
    }

    @Override
    public void call(Object o)
    {
        CallbacksKt.dispatch(this, o);
    }

    @Override
    public void onList(List list)
    {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int code, String message)
    {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public void error(String message)
    {
        CallbacksKt.onFailure(this, message);
    }
}
