// Stand-in for the measurement SDK's root object (not served): holds the context, clock, config
// and the shared components.
package app.measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class MeasurementRoot {
    public final Context context;
    public final Clock clock = DefaultClock.getInstance();
    public final Config config = new Config();
    public final Scheduler scheduler = new Scheduler();
    public final Logger logger = new Logger();
    public final EventUtils utils = new EventUtils();
    public final CoreComponent core = new CoreComponent(this);
    private final ActivityTracker activityTracker = new ActivityTracker();

    public MeasurementRoot(Context context) {
        this.context = context;
    }

    public ActivityTracker getActivityTracker() {
        return activityTracker;
    }
}
