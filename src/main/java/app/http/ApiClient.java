/*
 * Sends HTTP requests through an OkHttp client and turns each asynchronous reply into Reporter
 * callbacks. execute enqueues a Request and retries transport failures while the instance's
 * retryCount lasts. It then reads a JSON envelope whose status, taken from result or code, picks a
 * success path, a special 500302 path or an error path. On success the data field is converted to
 * the Reporter's generic type T, which is found by reflection. getText hands back the raw body
 * with no envelope parsing, and postJson builds a JSON POST and routes it through execute.
 */
package app.http;

import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.network.Ignored;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.Reporter;
import app.common.CommonUtils;
import app.fm.model2.IntStringPair;
import app.log.LogFacade;
import app.net.interceptor.HttpClientFactory;
import app.session.StringResIds;

public class ApiClient
{
    /**
     * Retry budget shared by every request made through this instance: each transport failure that
     * finds it above zero spends one and resends, so with the default 1 only the first failure in
     * the client's lifetime is retried.
     */
    public int retryCount = 1;
    public final OkHttpClient httpClient;

    public ApiClient()
    {
        this.httpClient = HttpClientFactory.okHttpClient();
    }

    public ApiClient(int connectTimeout, int readTimeout, int writeTimeout)
    {
        this.httpClient = HttpClientFactory.okHttpClient(connectTimeout, readTimeout, writeTimeout, 0L);
    }

    /**
     * true builds the client from HttpClientFactory.buildBasicClient, false gives the same client
     * as the no-argument constructor.
     */
    public ApiClient(boolean onlyBasicInterceptor)
    {
        if (onlyBasicInterceptor)
            this.httpClient = HttpClientFactory.buildBasicClient();
        else
            this.httpClient = HttpClientFactory.okHttpClient();
    }

    /**
     * 反序列化返回 JSON 字符串
     */
    public <T> void execute(final Request request, final Reporter<T> callback)
    {
        // The call is enqueued, so execute returns at once and the Reporter hears back later on an
        // OkHttp worker thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                e.printStackTrace();
                if (callback == null)
                {
                    LogFacade.error(" onResponse rtcCall == null ");
                }
                // A resend goes back through execute, which makes a new Call from the same
                // Request, and it happens even when callback is null. Example: retryCount 1 and
                // two failures in a row give one resend, then onStatus(-1, message plus stack
                // trace).
                if (retryCount > 0)
                {
                    retryCount--;
                    LogFacade.error(" executes repeat = " + retryCount);
                    execute(request, callback);
                }
                else
                {
                    if (callback == null)
                    {
                        LogFacade.error(" onResponse rtcCall == null ");
                        return;
                    }
                    LogFacade.error("HttpServer error: " + e.getCause());
                    callback.onStatus(-1, e.getMessage() + java.util.Arrays.toString(e.getStackTrace()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                if(callback == null) return;
                if (response.isSuccessful() && response.body() != null)
                {
                    String json = response.body().string();
                    // A Reporter whose matches returns true takes the raw JSON itself and stops
                    // all envelope parsing.
                    if (callback.matches(json))
                        return;

                    JSONObject obj;
                    try
                    {
                        obj = new JSONObject(json);
                        int result = -1;
                        // The status comes from result when present, else from code, else stays
                        // -1, which lands in the error branch; for example
                        // {"code":200,"data":{...}} yields 200 and the success branch.
                        if (obj.has("result"))
                            result = obj.getInt("result");
                        else if (obj.has("code"))
                            result = obj.getInt("code");
                        // Status 500302 goes only to handleCode; its return value is ignored and
                        // onStatus is not called.
                        if(result==500302)
                        {
                            callback.handleCode(result,json);
                            return;
                        }
                        else if (result == 0 || result == 200)
                        {
                            // isValid returning true ends handling before any reflection or data
                            // parsing.
                            if (callback.isValid(json))
                                return;
                            //获取实现类的泛型参数类型
                            Type[] types = callback.getClass().getGenericInterfaces();
                            // an anonymous subclass of a Reporter class has T on its superclass: on its generic
                            // form (RtcMessageCallback<T>) or on the interfaces it names (MeetingRoom.EnterRoomTask)
                            Type superType = callback.getClass().getGenericSuperclass();
                            // T is looked up in turn in the callback class's own generic
                            // interfaces, then in its generic superclass when that is
                            // parameterized, otherwise in the interfaces of its superclass.
                            if (types.length == 0) types = superType instanceof ParameterizedType ? new Type[]{superType} : callback.getClass().getSuperclass().getGenericInterfaces();
                            // An empty array or a first entry that is not parameterized throws
                            // here, and the catch below reports it as status -1.
                            ParameterizedType parameterizedType = (ParameterizedType) types[0];
                            //获取参数类型中的实际类型参数，即获取泛型参数类型中声明的类型参数T的实际类型参数
                            Class<T> actualType = (Class<T>) parameterizedType.getActualTypeArguments()[0];
                            // When T is Ignored the data field is never read and a fresh Ignored
                            // is passed to call.
                            if (Ignored.class.getName().equals(actualType.getName()))
                                callback.call(actualType.cast(new Ignored()));
                            else
                            {
                                Object object = obj.get("data");
                                if (object == null)
                                    callback.onStatus(result, "data == null");
                                else if (object instanceof JSONObject)
                                    callback.call(CommonUtils.parseObject(object.toString(), actualType));
                                else if (object instanceof JSONArray)
                                {
                                    // An array is delivered through onList rather than call: null
                                    // elements are skipped, objects are parsed into T and other
                                    // elements are cast directly, so T String with ["a","b"] gives
                                    // a two-item list.
                                    List<T> list = new ArrayList<T>();
                                    JSONArray array = (JSONArray) object;
                                    for (int i = 0; i < array.length(); i++)
                                    {
                                        Object element = array.get(i);
                                        if (element == null)
                                            continue;
                                        if (element instanceof JSONObject)
                                        {
                                            T item = CommonUtils.parseObject(element.toString(), actualType);
                                            list.add(item);
                                        }
                                        else
                                        {
                                            T item = actualType.cast(element);
                                            list.add(item);
                                        }
                                    }
                                    callback.onList(list);
                                }
                                else
                                {
                                    // Scalar data such as a string or number is cast straight to
                                    // T; a type mismatch throws into the catch below.
                                    T t = actualType.cast(object);
                                    callback.call(t);
                                    LogFacade.error(" url:" + response.request().url() + " header:" + response.request().headers().toString() + " body:" + json);
                                }
                            }
                        }
                        else
                        {
                            // Codes 500101 and 500100 are also broadcast on the default
                            // MessageChannel as an IntStringPair before the Reporter sees them; a
                            // missing msg key makes getString throw into the catch.
                            if(result == 500101 || result == 500100)
                                MessageChannel.getDefault().post(new IntStringPair(result,obj.getString("msg")));
                            // handleCode returning false sends the code on to onStatus: the two
                            // broadcast codes become -100001 with a localized retry message, and
                            // others keep their code and the server msg.
                            if (!callback.handleCode(result, json))
                            {
                                if(result == 500101 || result == 500100)
                                    callback.onStatus(-100001, StringUtils.getString(StringResIds.err_network_retry));
                                else
                                    callback.onStatus(result, obj.getString("msg"));
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Any JSON, reflection, cast or parse failure in the envelope handling
                        // ends as status -1 with the stack trace as text.
                        callback.onStatus(-1, Arrays.toString(e.getStackTrace()));
                        LogFacade.error(" url:" + response.request().url() + " header:" + response.request().headers().toString() + " body:" + json + " exception:" + e.getStackTrace());
                    }
                    return;
                }
                // Reached for a non-2xx status or a missing body; the response is closed and
                // reported as -1, with no retry.
                response.close();
                callback.onStatus(-1, "http onResponse fail");
            }
        });
    }

    /**
     * 直接返回 JSON 字符串
     */
    public void getText(String url, final Reporter<String> callback)
    {
        final Request request = new Request.Builder().url(url).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                final String message = java.util.Arrays.toString(e.getStackTrace());
                if (callback != null)
                    callback.onStatus(-1, message);
                LogFacade.error(" url:" + request.url() + " header:" + request.headers().toString() + " exception:" + message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // A failed status closes the response and reports -1, and there is no retry in
                // this method.
                if (!response.isSuccessful())
                {
                    response.close();
                    if (callback != null)
                        callback.onStatus(-1, "http onResponse fail");
                    return;
                }
                // string() reads the whole body into memory and closes it; the text goes to call
                // unchanged.
                final String body = response.body().string();
                if (callback != null)
                    callback.call(body);
            }
        });
    }

    /**
     * 使用 JSON 字符串参数，直接返回对应的实体类对象
     */
    public <T> void postJson(final Reporter<T> callback, String url, String params)
    {
        // okhttp3 encodes the String body as UTF-8 because this media type carries no charset.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params);
        final Request request = new Request.Builder().url(url).post(requestBody).build();
        execute(request, callback);
        LogFacade.info(" url:" + url + " header:" + request.headers().toString() + " body:" + params + " callback:" + callback);
    }
}
