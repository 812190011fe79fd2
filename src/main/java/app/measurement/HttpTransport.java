/*
 * Sends HTTP requests by posting each one to the scheduler's network task, and also checks
 * connectivity and reads response bodies. `send` requires the worker thread and an initialized
 * component; it returns right after posting, and HttpRequestTask later reports to the callback.
 */
package app.measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpTransport extends WorkerComponent {

    public final void send(String key, URL url, byte[] body, Map headers, ResponseCallback callback) {
        // Both checks run before posting, so a call from the wrong thread or before initialization
        // fails here rather than on the network task.
        checkOnWorkerThread();
        checkInitialized();
        getScheduler().postNetworkTask(new HttpRequestTask(this, key, url, body, headers, callback));
    }

    public final boolean isNetworkAvailable() {
        NetworkInfo networkInfo = null;
        checkInitialized();
        Context context = this.root.context;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // `getActiveNetworkInfo` can throw SecurityException when network-state permission is
            // missing; that case is treated as no network.
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
                networkInfo = null;
            }
        }
        // Returns false when there is no ConnectivityManager, no active network, or the network is
        // not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    public static byte[] readBytes(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            // Reads in 1024-byte chunks until `read` returns 0 or -1, then returns everything
            // collected. The stream is closed in the `finally` block even when reading throws, but
            // the connection itself is not disconnected here.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read > 0) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    return byteArrayOutputStream.toByteArray();
                }
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    protected HttpTransport() {
        super(null);
    }
}
