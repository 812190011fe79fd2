// Stand-in for the measurement SDK's network-response callback (not served).
package app.measurement;

public interface ResponseCallback {
    void onResponse(String key, int status, Throwable error, byte[] body);
}
