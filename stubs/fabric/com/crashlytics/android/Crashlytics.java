package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Crashlytics (no registry here serves it): it keeps the exceptions it is handed, in
 * order, and writes each to the log.
 */
public class Crashlytics extends Kit {

    private static final List<Throwable> exceptions = new ArrayList<>();

    public static synchronized void logException(Throwable throwable) {
        exceptions.add(throwable);
        Log.w(Fabric.TAG, "logException " + throwable);
    }
}
