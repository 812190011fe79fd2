// Stand-in for the measurement SDK's logger (not served): an error and a verbose channel to the
// Android log.
package app.measurement;

import android.util.Log;

public final class Logger {
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);

    /** The app id as it goes into a log line. */
    public static Object safeAppId(String appId) {
        return appId == null ? "<no app id>" : appId;
    }
}
