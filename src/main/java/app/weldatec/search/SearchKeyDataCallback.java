/*
 * Turns the key-data search response into suggestion rows for WeldaTecSearchFragment: matches
 * parses the JSON into WeldaTecSearchData, WeldaTecDataHelper.getKeyData converts it into
 * DataModel items using the stored Context, and a SearchHintShowTask carrying them is posted to
 * the UI thread. The other Reporter methods delegate to CallbacksKt.
 */
package app.weldatec.search;

import android.content.Context;

import com.selmetix.lib.active.weldatec.data.DataModel;
import com.selmetix.lib.active.weldatec.data.WeldaTecDataHelper;
import com.selmetix.lib.active.weldatec.data.WeldaTecSearchData;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import app.common.CommonUtils;
public class SearchKeyDataCallback implements Reporter
{
    public final WeldaTecSearchFragment fragment;
    /**
     * Context handed to getKeyData; the fragment passes its activity.
     */
    public final Context context;

    public SearchKeyDataCallback(WeldaTecSearchFragment fragment, Context context)
    {
        this.fragment=fragment;
        this.context=context;
    }

    @Override
    public boolean matches(String response)
    {
        WeldaTecSearchData weldaTecSearchData=CommonUtils.parseObject(response,WeldaTecSearchData.class);

        List<DataModel> itemList= WeldaTecDataHelper.getKeyData(context, weldaTecSearchData);

        // Only posted while the fragment has an activity; otherwise the converted list is
        // discarded.
        if(fragment.getActivity()!=null)
        {
            fragment.getActivity().runOnUiThread(new SearchHintShowTask(this,itemList));
        }

        // Always reports the response as matched, whatever the parse produced.
        return true;
    }

    @Override
    public void onStatus(int code, String message)
    {
        CallbacksKt.reportError(this, code, message);
    }

    @Override
    public boolean isValid(String response)
    {
        return CallbacksKt.canHandle(this, response);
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
