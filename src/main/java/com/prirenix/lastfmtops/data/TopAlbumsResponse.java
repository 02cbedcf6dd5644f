/*
 * Maps the user.gettopalbums body, with the albums nested under "topalbums" and then "album"; when
 * the body is an error, topAlbums stays null and the inherited fields carry it.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TopAlbumsResponse extends LastFmResponse {
    @SerializedName("topalbums")
    private TopAlbums topAlbums;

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
