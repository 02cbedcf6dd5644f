package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TopAlbumsResponse extends BaseResponse {
    @SerializedName("error")
    private Integer error;
    @SerializedName("message")
    private String message;
    @SerializedName("topalbums")
    private TopAlbums topAlbums;

    @Override
    public Integer getErrorCode() {
        return error;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public final TopAlbums getTopAlbums() {
        return topAlbums;
    }

    public static final class TopAlbums {
        @SerializedName("album")
        private List<Album> items;

        public final List<Album> getAlbums() {
            return items;
        }
    }
}
