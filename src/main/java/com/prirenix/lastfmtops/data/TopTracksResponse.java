package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TopTracksResponse extends BaseResponse {
    @SerializedName("error")
    private Integer error;
    @SerializedName("message")
    private String message;
    @SerializedName("toptracks")
    private TopTracks topTracks;

    @Override
    public Integer getErrorCode() {
        return error;
    }

    @Override
    public String getMessage() {
        return message;
    }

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
