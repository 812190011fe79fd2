// Stand-in for one channel of the measurement SDK's logger (not served).
package app.measurement;

import android.util.Log;

public final class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void logMessage(String message) {
        Log.println(priority, "Measurement", message);
    }

    public void logValue(Object value, String message) {
        logMessage(message + ": " + value);
    }

    public void logPair(Object first, Object second, String message) {
        logMessage(message + ": " + first + ", " + second);
    }
}
