// Stand-in for the measurement SDK's network-response callback (not served; unrelated to data
// binding).
package binding;

public interface IncludedLayouts {
    void onResponse(String key, int status, Throwable error, byte[] body);
}
