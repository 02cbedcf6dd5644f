/*
 * Wraps an artist name that Gson reads from the JSON key #text and returns through getName. Two
 * instances are equal when their names are equal or both null.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TrackArtist {
    @SerializedName("#text")
    private String name;

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TrackArtist) {
                TrackArtist other = (TrackArtist) o;
                if (Intrinsics.areEqual(this.name, other.name)) {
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
        // Consistent with equals, a null name hashes to 0, so null-name instances share a hash.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TrackArtist(name=" + this.name + ")";
    }
}
