// Stand-in for the measurement SDK's screen tracker (not served): keeps the current screen and the
// screen_view params it is given.
package app.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ScreenTracker extends ServiceComponent {
    public final List<Bundle> screenViews = new ArrayList<>();
    public ScreenInfo currentScreen;
    public ScreenInfo previousScreen;
    public long screenTime;

    public ScreenTracker(MeasurementRoot root) {
        super(root);
    }

    /** Records the screen change and, when logEvent is set and params are given, its screen_view. */
    public void updateScreen(ScreenInfo current, ScreenInfo previous, long time, boolean logEvent, Bundle params) {
        currentScreen = current;
        previousScreen = previous;
        screenTime = time;
        if (logEvent && params != null) {
            screenViews.add(params);
        }
    }
}
