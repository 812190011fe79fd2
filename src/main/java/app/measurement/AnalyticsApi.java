/*
 * Declares the analytics calls this package exposes: logging events, reading and setting user and
 * conditional user properties, reading the current screen, app instance and app ids, generating
 * event ids, ad unit exposure and default event parameters.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsApi {
    int getMaxUserProperties(String str);
    void beginAdUnitExposure(String str);

    void clearConditionalUserProperty(String str);

    String getAppInstanceId();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getGmpAppId();

    List getConditionalUserProperties(String str, String str2);

    long generateEventId();

    Map getUserProperties(String str, String str2, boolean z);

    void logEvent(String str, String str2, Bundle bundle);

    void setConditionalUserProperty(String str, String str2, Bundle bundle);

    void setDefaultEventParameters(Bundle bundle);
}
