// Stand-in for the measurement SDK's network request (not served): posts the body to the URL with
// the given headers and hands status and response to the callback on the transport's worker thread.
package app.measurement;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpRequestTask implements Runnable {
    private final HttpTransport transport;
    private final String key;
    private final URL url;
    private final byte[] body;
    private final Map<String, String> headers;
    private final ResponseCallback callback;

    public HttpRequestTask(HttpTransport transport, String key, URL url, byte[] body, Map headers, ResponseCallback callback) {
        this.transport = transport;
        this.key = key;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        int status = 0;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.addRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            status = connection.getResponseCode();
            deliver(status, null, HttpTransport.readBytes(connection));
        } catch (IOException e) {
            deliver(status, e, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void deliver(int status, Throwable error, byte[] response) {
        transport.getScheduler().post(() -> callback.onResponse(key, status, error, response));
    }
}
