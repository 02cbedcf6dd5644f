package com.prirenix.lastfmtops.main;

import java.util.List;

public interface ListCallback<T> {
    /**
     * items may be a list of any subtype of T.
     */
    void onLoaded(List<? extends T> items);
}
