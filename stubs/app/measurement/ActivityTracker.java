// Stand-in for the measurement SDK's activity tracker (not served): keeps the last activity time.
package app.measurement;

public final class ActivityTracker {
    public long lastActivity;

    public void recordActivity(long elapsedRealtime) {
        lastActivity = elapsedRealtime;
    }
}
