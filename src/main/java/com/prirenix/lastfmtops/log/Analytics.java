/*
 * Sends app actions to analytics as named events and sends errors to crash reporting, all through
 * one shared instance. Each track method builds a string attribute map, which may be empty, and
 * logEvent copies it onto a custom event sent through Answers. Errors skip that path and go
 * straight to Crashlytics.
 */
package com.prirenix.lastfmtops.log;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import com.prirenix.lastfmtops.data.Period;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.Map;

public final class Analytics {

    public static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    /**
     * Each map entry becomes one custom attribute, so an empty map sends the event with only its
     * name.
     */
    private final void logEvent(String name, Map<String, String> params) {
        CustomEvent event = new CustomEvent(name);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            event.putCustomAttribute(entry.getKey(), entry.getValue());
        }
        Answers.getInstance().logCustom(event);
    }

    public void trackSetUsername() {
        logEvent("SET_USERNAME", MapsKt.emptyMap());
    }

    public void trackSelectPeriod(Period period) {
        // Records the period's value string under the single attribute key "period".
        logEvent("SELECT_PERIOD", MapsKt.mapOf(new Pair<>("period", period.getValue())));
    }

    public void trackError(Throwable error) {
        // Logs the throwable as a non-fatal crash report, not as a custom event.
        Crashlytics.logException(error);
    }

    public void trackListElementClick() {
        logEvent("CLICK_LIST_ELEMENT", MapsKt.emptyMap());
    }

    public void trackOpenInLastfm() {
        logEvent("OPEN_IN_LASTFM", MapsKt.emptyMap());
    }

    public void trackSearchInSpotify() {
        logEvent("SEARCH_IN_SPOTIFY", MapsKt.emptyMap());
    }
}
