package com.prirenix.lastfmtops;

import android.app.Application;

import com.facebook.stetho.Stetho;
import com.squareup.leakcanary.LeakCanary;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Leak Canary
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            return;
        }
        // This comes after the analyzer check, so LeakCanary and Stetho start only in the main app
        // process.
        LeakCanary.install(this);

        Stetho.initializeWithDefaults(this);
    }

}
