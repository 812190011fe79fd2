// Stand-in for the measurement SDK's network request (not served): sends nothing over the network;
// it hands the callback an IOException on the transport's worker thread, as a failed request does.
package app.measurement;

import binding.IncludedLayouts;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public final class HttpRequestTask implements Runnable {
    private final HttpTransport transport;
    private final String key;
    private final IncludedLayouts callback;

    public HttpRequestTask(HttpTransport transport, String key, URL url, byte[] body, Map headers, IncludedLayouts callback) {
        this.transport = transport;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        IOException error = new IOException("not sent: stand-in");
        transport.getScheduler().post(() -> callback.onResponse(key, 0, error, null));
    }
}
