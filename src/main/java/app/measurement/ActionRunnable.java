/*
 * Runs one of three actions chosen by `type`, using up to three untyped values plus a time and an
 * owner supplied by the creator. Type 0 sets the engine's current screen key and info. Type 1
 * forwards a property to a StateManager. Any other type sends a screen_view through a
 * ScreenTracker. `run` casts the owner and values without checks, so the creator must pass runtime
 * types that match the chosen type.
 */
package app.measurement;

import android.os.Bundle;

public final class ActionRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final long time;
    public final Object owner;
    public final int type;

    public ActionRunnable(Object owner, Object first, Object second, Object third, long j10, int i10) {
        this.type = i10;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.time = j10;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScreenInfo screenInfo = null;
        Object obj2 = this.first;
        Object obj3 = this.second;
        Object obj4 = this.third;
        long j10 = this.time;
        switch (this.type) {
            case 0:
                String str = (String) obj2;
                // A null first value leaves `screenInfo` null, which then controls whether the
                // stored screen is replaced below.
                if (str != null) {
                    screenInfo = new ScreenInfo((String) obj4, str, j10);
                }
                MeasurementEngine engine = ((EngineBinder) this.owner).engine;
                String str2 = (String) obj3;
                // Engine fields are read and written only after confirming this runs on the worker
                // thread.
                engine.getScheduler().checkOnWorkerThread();
                String str3 = engine.screenKey;
                // The key and info are replaced when no key is stored yet, when the key is
                // unchanged, or when a ScreenInfo was built. For example, stored "a", new key "b"
                // and a null first value leaves both fields untouched.
                if (str3 == null || str3.equals(str2) || screenInfo != null) {
                    engine.screenKey = str2;
                    engine.screenInfo = screenInfo;
                    return;
                }
                return;
            case 1:
                ((StateManager) this.owner).setProperty((String) obj2, (String) obj3, obj4, j10);
                return;
            default:
                ScreenTracker screenTracker = (ScreenTracker) this.owner;
                Bundle bundle = (Bundle) obj2;
                ScreenInfo currentScreen = (ScreenInfo) obj3;
                ScreenInfo previousScreen = (ScreenInfo) obj4;
                // The two screen keys are removed from the caller's bundle in place before it
                // becomes the screen_view parameters; a null bundle is passed on as null.
                if (bundle != null) {
                    bundle.remove("screen_name");
                    bundle.remove("screen_class");
                }
                screenTracker.updateScreen(currentScreen, previousScreen, j10, true, screenTracker.getUtils().buildParams("screen_view", bundle, null, false));
                return;
        }
    }
}
