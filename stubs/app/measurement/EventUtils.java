// Stand-in for the measurement SDK's event-param utilities (not served).
package app.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventUtils {
    /** A copy of the params for the event, less the skipped keys and, unless keepNulls, null values. */
    public Bundle buildParams(String eventName, Bundle params, List skipKeys, boolean keepNulls) {
        Bundle result = params == null ? new Bundle() : new Bundle(params);
        for (String key : new ArrayList<>(result.keySet())) {
            if ((skipKeys != null && skipKeys.contains(key)) || (!keepNulls && result.get(key) == null)) {
                result.remove(key);
            }
        }
        return result;
    }

    /** Adds each default the params do not already hold. */
    public void mergeParams(Bundle params, Bundle defaults) {
        Bundle merged = new Bundle(defaults);
        merged.putAll(params);
        params.putAll(merged);
    }

    /** Keeps the first max params in key order. */
    public void trimParams(EventData event, int max) {
        List<String> keys = new ArrayList<>(event.params.keySet());
        Collections.sort(keys);
        for (int i = max; i < keys.size(); i++) {
            event.params.remove(keys.get(i));
        }
    }
}
