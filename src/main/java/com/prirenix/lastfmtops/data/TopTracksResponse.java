/*
 * Maps the user.gettoptracks body, with the tracks nested under "toptracks" and then "track"; when
 * the body is an error, topTracks stays null and the inherited fields carry it.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TopTracksResponse extends LastFmResponse {
    @SerializedName("toptracks")
    private TopTracks topTracks;

    public final TopTracks getTopTracks() {
        return topTracks;
    }

    public static final class TopTracks {
        @SerializedName("track")
        private List<Track> items;

        public final List<Track> getTracks() {
            return items;
        }
    }
}
