/*
 * Holds the artist name that Gson reads from an album's nested "artist" object.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

public final class AlbumArtist {
    @SerializedName("name")
    private String name;

    public final String getName() {
        return name;
    }
}
