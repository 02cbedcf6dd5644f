package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TopArtistsResponse extends BaseResponse {
    @SerializedName("error")
    private Integer error;
    @SerializedName("message")
    private String message;
    @SerializedName("topartists")
    private TopArtists topArtists;

    @Override
    public Integer getErrorCode() {
        return error;
    }

    @Override
    public String getMessage() {
        return message;
    }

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
