package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Sends the app's events to Firebase Analytics once MyApplication has set it up. */
public final class Analytics {
    /** Event names by event code. */
    static final String[] EVENTS = {"", "menu_item_selected", "scores_opened", "digit_system_changed", "learn_closed",
            "learn_opened", "quiz_quit", "quiz_finished", "quiz_restarted", "column_mode_selected"};
    public static FirebaseAnalytics firebaseAnalytics;
    public static boolean enabled;

    /** keyValues are key, value pairs, sent as the event's string parameters. */
    public static void logEvent(int eventCode, String... keyValues) {
        if (!enabled) {
            return;
        }
        Bundle params = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.putString(keyValues[i], keyValues[i + 1]);
        }
        firebaseAnalytics.logEvent(EVENTS[eventCode], params);
    }
}
