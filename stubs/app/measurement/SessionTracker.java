// Stand-in for the measurement SDK's session tracker (not served): keeps the time of the last
// report.
package app.measurement;

public final class SessionTracker {
    public final CoreComponent core;
    public long lastReport;
    public int reports;

    public SessionTracker(CoreComponent core) {
        this.core = core;
    }

    public void report(boolean force, boolean sessionEnd, long elapsedRealtime) {
        lastReport = elapsedRealtime;
        reports++;
    }
}
