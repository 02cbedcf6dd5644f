/*
 * Wraps an album title that Gson reads from the JSON key #text. There is no getter, and equals,
 * hashCode and toString all rest on that single, possibly null, name.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TrackAlbum {
    @SerializedName("#text")
    private String name;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TrackAlbum) {
                TrackAlbum other = (TrackAlbum) o;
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
        // Agrees with equals: a null name hashes to 0, so two instances with null names are equal
        // and have equal hashes.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TrackAlbum(name=" + this.name + ")";
    }
}
