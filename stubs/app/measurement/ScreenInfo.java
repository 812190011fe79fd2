// Stand-in for the measurement SDK's screen record (not served).
package app.measurement;

public final class ScreenInfo {
    public final String screenClass;
    public final String screenName;
    public final long id;

    public ScreenInfo(String screenClass, String screenName, long id) {
        this.screenClass = screenClass;
        this.screenName = screenName;
        this.id = id;
    }
}
