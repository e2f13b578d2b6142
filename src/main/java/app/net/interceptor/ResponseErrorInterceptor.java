/*
 * Reads every text or JSON response in full, logs it, and puts a rebuilt copy of the body back on
 * the response so later code can still read it. The body is then parsed as a JSON object. Some
 * values of its code field are posted on the default MessageChannel as IndexHolder or EmptyHolder
 * events. A non-zero code, or a retCode other than 200, that is not listed in
 * ErrorCodes.ERROR_CODES is reported through CommonUtils.reportSessionStatus with the request path
 * and the body.
 */
package app.net.interceptor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ArrayUtils;
import com.selmetix.lib.messagechannel.processor.MessageChannel;

import rtc.meeting.ErrorCodes;
import app.common.CommonUtils;
import app.fm.model2.EmptyHolder;
import app.fm.model2.IndexHolder;
import app.log.LogFacade;
import app.session.SessionCallback;
import app.session.SessionManager;
import app.startup.DependencyInitializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseErrorInterceptor implements Interceptor {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // Only a text or JSON answer can carry the codes; a file's bytes (a download) are handed on untouched.
        MediaType type = responseBody == null ? null : responseBody.contentType();
        // Example: application/json and text/plain go on to be read, image/png returns at once; a
        // body with no content type is read too.
        if (type != null && !type.subtype().contains("json") && !"text".equals(type.type())) {
            return response;
        }
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;

        try {
            reader = new InputStreamReader(responseBody.byteStream(), UTF_8);
            bufferedReader = new BufferedReader(reader);
            char[] buffer = new char[4096];
            StringBuilder out = new StringBuilder();
            // Reads up to 4096 chars per pass until read returns -1, so a body of any length is
            // joined whole.
            for (int rsz = 0; (rsz = bufferedReader.read(buffer, 0, buffer.length)) >= 0; ) {
                out.append(buffer, 0, rsz);
            }
            String bodyString = out.toString();
            LogFacade.errorWithTag("Alder/PResponseError","content: " + bodyString);
            // 在此处判断返回的json错误信息
            //重新构建ResponseBody
            ResponseBody wrappedValue = ResponseBody.create(bodyString, responseBody.contentType());
            response = response.newBuilder().body(wrappedValue).build();
            JSONObject object = JSON.parseObject(bodyString);
            if (object != null) {
                // fastjson's getIntValue gives 0 when the key is missing, and the checks below
                // treat 0 as no error.
                int code = object.getIntValue("code");
                LogFacade.error("PResponseErrorInterceptor code: " + code + "");
                // Example: code 410404 posts IndexHolder(410404), and 600601 posts an EmptyHolder
                // that carries no code. Other codes post nothing but still go through the checks
                // below.
                switch (code) {
                    case 500100:
                    case 500101:
                    case 410401:
                    case 410404:
                    case 410405:
                        MessageChannel.getDefault().post(new IndexHolder(code));
                        break;
                    case 600601:
                        MessageChannel.getDefault().post(new EmptyHolder());
                }
                if (object.containsKey("code")&&code != 0 && !ArrayUtils.contains(ErrorCodes.ERROR_CODES, code)) {

                    SessionCallback callback = SessionManager.SessionManagerHolder.INSTANCE.listener;
                    // Only the path segments are joined by slashes, with no host or query; e.g.
                    // /api/user/info gives api/user/info.
                    String error = "Response error{url：" + TextUtils.join("/", request.url().pathSegments()) + ",errorMsg:" + bodyString + "}";
                    // Throws if no session callback is set. The catch below then drops the report.
                    Objects.requireNonNull((DependencyInitializer.NoopCallback) callback);
                    CommonUtils.reportSessionStatus("PResponseErrorInterceptor", error);
                }
                // Checked apart from code, so a body with both a failing code and a failing
                // retCode is reported twice.
                if (object.containsKey("retCode") && object.getIntValue("retCode")!=200 &&
                        !ArrayUtils.contains(ErrorCodes.ERROR_CODES, object.getIntValue("retCode"))) {
                    SessionCallback callback = SessionManager.SessionManagerHolder.INSTANCE.listener;
                    String error = "Response error{url：" + TextUtils.join("/", request.url().pathSegments()) + ",errorMsg:" + bodyString + "}";
                    Objects.requireNonNull((DependencyInitializer.NoopCallback) callback);
                    CommonUtils.reportSessionStatus("PResponseErrorInterceptor", error);
                }
            }
        } catch (IOException e) {
            // A failed read leaves the body unusable, so the error is passed on to the caller.
            throw e;
        } catch (Exception e) {
            // Other failures are only printed, and the response is still returned.
            e.printStackTrace();
        } finally {
            //关闭流
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {

            }
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {

            }
        }


        // Returns the response with the rebuilt body, so downstream converters read the same text
        // that was logged and checked.
        return response;
    }
}
