package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RecentTracksResponse extends BaseResponse {
    @SerializedName("error")
    private Integer error;
    @SerializedName("message")
    private String message;
    @SerializedName("recenttracks")
    private RecentTracks recentTracks;

    @Override
    public Integer getErrorCode() {
        return error;
    }

    @Override
    public String getMessage() {
        return message;
    }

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
