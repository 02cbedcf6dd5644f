/*
 * Adds crash reporting and event analytics to the base application's startup.
 */
package com.prirenix.lastfmtops;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

public final class ReleaseLastFmTopsApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs even in the leak-analysis process, because the base class's early return only
        // exits the super call.
        Fabric.with(this, new Kit[]{new Crashlytics(), new Answers()});
    }

}
