package com.prirenix.lastfmtops.main;

public interface RetryCallback {
    void onRetry();
}
