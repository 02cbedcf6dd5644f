/*
 * Callbacks the username presenter uses to show results, including finish to close the screen.
 */
package com.prirenix.lastfmtops.userconfiguration;

public interface UserConfigurationView {
    void showError(Throwable error);

    void showUsername(String username);

    void finish();

    void showInvalidUser();
}
