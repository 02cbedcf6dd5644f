/*
 * Maps the user.gettopartists body, with the artists nested under "topartists" and then "artist";
 * when the body is an error, topArtists stays null and the inherited fields carry it.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TopArtistsResponse extends LastFmResponse {
    @SerializedName("topartists")
    private TopArtists topArtists;

    public final TopArtists getTopArtists() {
        return topArtists;
    }

    public static final class TopArtists {
        @SerializedName("artist")
        private List<Artist> items;

        public final List<Artist> getArtists() {
            return items;
        }
    }
}
