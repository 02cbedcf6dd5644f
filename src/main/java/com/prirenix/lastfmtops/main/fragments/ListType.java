/*
 * Names the four list kinds, each carrying a fixed integer code from 0 to 3 that getValue returns.
 */
package com.prirenix.lastfmtops.main.fragments;

public enum ListType {

    RECENT_TRACKS(0),
    TOP_ARTISTS(1),
    TOP_TRACKS(2),
    TOP_ALBUMS(3);

    public final int getValue() {
        return this.value;
    }

    private ListType(int value) {
        this.value = value;
    }

    private final int value;

}
