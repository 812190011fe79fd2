// Stand-in for the measurement SDK's config (not served): a flag reads the value set for the app,
// else the one set for all apps, else its default.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public final class Config {
    public static final class Flag {
        public final String name;
        public final Object defaultValue;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    /** Values by flag name, or by app id + ":" + flag name for one app. */
    public final Map<String, Object> values = new HashMap<>();

    private Object get(String appId, Flag flag) {
        Object value = appId == null ? null : values.get(appId + ":" + flag.name);
        if (value == null) {
            value = values.get(flag.name);
        }
        return value == null ? flag.defaultValue : value;
    }

    public boolean isEnabled(String appId, Flag flag) {
        return Boolean.TRUE.equals(get(appId, flag));
    }

    /** The flag's value kept within min..max. */
    public int getInt(String appId, Flag flag, int min, int max) {
        int value = ((Number) get(appId, flag)).intValue();
        return Math.max(min, Math.min(value, max));
    }
}
