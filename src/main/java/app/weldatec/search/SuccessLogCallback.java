/*
 * Reporter whose isValid only logs: it writes the current source file and line, then the success
 * flag read from the JSON response. Its constructor ignores the adapter it is given, and the other
 * callbacks delegate to CallbacksKt.
 */
package app.weldatec.search;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import app.log.LogFacade;

public class SuccessLogCallback implements Reporter
{
    public SuccessLogCallback(SearchResultAdapter adapter)
    {

    }

    @Override
    public boolean isValid(String response)
    {
        try
        {
            // Element 0 of a freshly created Throwable's stack trace is this method itself, so the
            // log points at isValid.
            StackTraceElement stackTraceElement=new Throwable().getStackTrace()[0];
            String fileName =stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            LogFacade.debug("("+fileName+":"+lineNumber+")");

            JSONObject object=new JSONObject(response);
            boolean success=object.getBoolean("success");

            LogFacade.debug(Boolean.toString(success));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // True is returned whatever the success value, and a JSONException, including a missing
        // success key, is only printed.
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
