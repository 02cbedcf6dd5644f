/*
 * A single no-argument callback that an implementer supplies for a caller to invoke.
 */
package com.prirenix.lastfmtops.main;

public interface StopRefreshingListener {
    void onStopRefreshing();
}
