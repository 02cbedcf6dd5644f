/*
 * Gson fills an Album from one entry of Last.fm's top albums list; it only has getters, so every
 * value comes from parsing the JSON keys named in the annotations.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Album {
    @SerializedName("name")
    private String name;
    @SerializedName("playcount")
    private int playCount;
    @SerializedName("url")
    private String url;
    @SerializedName("artist")
    private AlbumArtist artist;
    /**
     * Holds each image the entry lists, as Image objects that keep only the address.
     */
    @SerializedName("image")
    private List<Image> images;

    public final String getName() {
        return name;
    }

    public final int getPlayCount() {
        return playCount;
    }

    public final String getUrl() {
        return url;
    }

    public final AlbumArtist getArtist() {
        return artist;
    }

    public final List<Image> getImages() {
        return images;
    }
}
