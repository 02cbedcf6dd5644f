package com.prirenix.lastfmtops.main.preview;

import android.support.v4.app.FragmentManager;

/**
 * Classes that implement this interface are showing a dialog fragment with
 * information about an object and allow to open such object in Last.fm and music services.
 */
public interface PreviewDialogShower {
    /**
     * Same signature as DialogFragment.show, so a DialogFragment subclass satisfies it unchanged.
     */
    void show(FragmentManager fragmentManager, String tag);
}
