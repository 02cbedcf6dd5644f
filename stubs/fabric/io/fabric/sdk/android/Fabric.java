package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Fabric (no registry here serves it, and its crash-report and analytics service is
 * not rebuilt): it keeps the kits it is handed, in order, and writes them to the log under the tag
 * "Fabric", where Crashlytics and Answers write too.
 */
public final class Fabric {

    public static final String TAG = "Fabric";

    private static final List<Kit> kits = new ArrayList<>();

    private Fabric() {
    }

    public static synchronized void with(Context context, Kit... kits) {
        Fabric.kits.clear();
        Fabric.kits.addAll(Arrays.asList(kits));
        for (Kit kit : kits) {
            Log.i(TAG, "with " + kit.getClass().getSimpleName());
        }
    }

    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        for (Kit kit : kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
