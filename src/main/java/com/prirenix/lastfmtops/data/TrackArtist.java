package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the JSON "#text" value. Equality and the hash follow that one string, and null is allowed.
 */
public final class TrackArtist {
    @SerializedName("#text")
    private String text;

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TrackArtist) {
                TrackArtist other = (TrackArtist) o;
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
        return "TrackArtist(name=" + this.text + ")";
    }
}
