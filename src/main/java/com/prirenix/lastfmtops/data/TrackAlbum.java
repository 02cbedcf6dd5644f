package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the JSON "#text" value, so equality and the hash depend on that single string.
 */
public final class TrackAlbum {
    @SerializedName("#text")
    private String text;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TrackAlbum) {
                TrackAlbum other = (TrackAlbum) o;
                if (Intrinsics.areEqual(this.text, other.text)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return text != null ? text.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TrackAlbum(name=" + this.text + ")";
    }
}
