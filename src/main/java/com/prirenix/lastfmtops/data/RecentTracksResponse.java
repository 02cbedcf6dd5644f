/*
 * Maps the user.getrecenttracks body, whose list sits two levels deep under "recenttracks" and
 * then "track"; an error body leaves recentTracks null and fills only the inherited error fields.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RecentTracksResponse extends LastFmResponse {
    @SerializedName("recenttracks")
    private RecentTracks recentTracks;

    public final RecentTracks getRecentTracks() {
        return recentTracks;
    }

    public static final class RecentTracks {
        @SerializedName("track")
        private List<RecentTrack> items;

        public final List<RecentTrack> getTracks() {
            return items;
        }
    }
}
