/*
 * Runnable that sends a JSON POST request and reports the outcome through an optional
 * HttpCallbacks.Callback. run() opens the connection, writes the body, and reads the whole
 * response as text. It calls onSuccess with that text, or onFailure when the input stream is null
 * or an IOException occurs. Callbacks run on whatever thread executes run(). The finally block
 * closes the reader and disconnects on every path, including early return and failure. The
 * callback may be null, and every call to it is guarded.
 */
package app.net.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPostTask implements Runnable {

    public final String url;

    public final String body;

    public final HttpCallbacks.Callback callback;


    public HttpPostTask(HttpCallbacks cb, String url, String body, HttpCallbacks.Callback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(this.url);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Both the connect and read timeouts are 15 seconds. Exceeding either raises an
            // IOException, which reaches the onFailure branch.
            urlConnection.setConnectTimeout(15 * 1000);
            urlConnection.setReadTimeout(15 * 1000);
            urlConnection.setRequestMethod("POST");
            urlConnection.addRequestProperty("Content-Type", "application/json; charset=utf-8");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.connect();

            // The output stream is closed before the response is read. The request has to be fully
            // sent before the reply is requested.
            OutputStream out = urlConnection.getOutputStream();//输出流对象，把请求参数发送到服务器
            out.write(body.getBytes());
            out.flush();
            out.close();

            InputStream in = urlConnection.getInputStream();//输入流对象，读取服务器返回结果
            if (in == null) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }

            reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line terminators, so the text passed to onSuccess has its lines
            // joined with no newline between them.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            if (callback != null) {
                callback.onSuccess(sb.toString());
            }

        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

}
