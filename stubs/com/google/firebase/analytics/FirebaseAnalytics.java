package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
 * here serves: getInstance and logEvent as the app calls them. It keeps the events it is given
 * instead of sending them.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** Every logged event: its name and its parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }
}
