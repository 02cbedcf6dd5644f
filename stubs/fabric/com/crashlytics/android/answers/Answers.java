package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Answers (no registry here serves it): the instance handed to Fabric.with keeps the
 * events it is given, in order, and writes each to the log.
 */
public class Answers extends Kit {

    private final List<CustomEvent> events = new ArrayList<>();

    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public synchronized void logCustom(CustomEvent event) {
        events.add(event);
        Log.i(Fabric.TAG, "logCustom " + event);
    }
}
