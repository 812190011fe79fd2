/*
 * Lazily computes and caches the device's UTC offset in minutes and a lowercase language-country
 * tag. `initialize` fills both values, and each getter calls `checkReady` before returning a
 * cached value.
 */
package app.measurement;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LocaleInfo extends LazyComponent {
    public AccountManager accountManager;
    public Boolean enabled;
    public long timestamp;
    public String localeTag;
    public long offsetMinutes;

    public final String getLocaleTag() {
        checkReady();
        return localeTag;
    }

    public final long getOffsetMinutes() {
        checkReady();
        return offsetMinutes;
    }

    @Override
    public final boolean initialize() {
        Calendar instance = Calendar.getInstance();
        // The zone and daylight offsets are in ms. For example, UTC+1 in
        // summer gives 3600000 + 3600000 ms, which is 120 minutes.
        offsetMinutes = TimeUnit.MINUTES.convert(instance.get(Calendar.ZONE_OFFSET) + instance.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale locale2 = Locale.ENGLISH;
        // Lowercasing with Locale.ENGLISH keeps the tag independent of the default locale's case
        // rules. For example, en_US gives "en-us", and an empty country gives "en-".
        localeTag = language.toLowerCase(locale2) + "-" + locale.getCountry().toLowerCase(locale2);
        return false;
    }

    protected LocaleInfo() {
        super(null);
    }
}
