/*
 * Checks that Analytics.logEvent turns a numeric event code and alternating key and value strings
 * into a named Firebase event whose bundle holds exactly those pairs, and that a code with no
 * pairs gives an empty bundle. It reads the events list that the test's FirebaseAnalytics instance
 * exposes.
 */
package com.brarovel.brainymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import analytics.Analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void logEventSendsItsPairsAsParameters() {
        assertTrue(Analytics.enabled);
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // Events logged earlier in the process stay in the list, so indexing from this size keeps
        // the checks on this test's two calls.
        int before = firebase.events.size();

        Analytics.logEvent(7, "Type", "ADDITION_PRACTICE", "RightAnswers", "9");
        Analytics.logEvent(2);

        Pair<String, Bundle> finished = firebase.events.get(before);
        assertEquals("quiz_finished", finished.first);
        assertEquals(2, finished.second.size());
        assertEquals("ADDITION_PRACTICE", finished.second.getString("Type"));
        assertEquals("9", finished.second.getString("RightAnswers"));
        Pair<String, Bundle> scores = firebase.events.get(before + 1);
        assertEquals("scores_opened", scores.first);
        assertTrue(scores.second.isEmpty());
    }
}
