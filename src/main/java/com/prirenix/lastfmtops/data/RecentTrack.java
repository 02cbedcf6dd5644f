/*
 * Gson fills one scrobble from the recent tracks list, with each field taken from the JSON key in
 * its annotation, including "@attr" and "date".
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A scrobble. The one playing now has attr with nowPlaying and no date.
 */
public final class RecentTrack {
    @SerializedName("name")
    private String name;
    @SerializedName("artist")
    private TrackArtist artist;
    @SerializedName("album")
    private TrackAlbum album;
    @SerializedName("url")
    private String url;
    @SerializedName("image")
    private List<Image> images;
    @SerializedName("date")
    private TrackDate date;
    /**
     * The key starts with "@", which a Java field cannot, so the annotation supplies it.
     */
    @SerializedName("@attr")
    private TrackAttr attr;

    public final String getName() {
        return name;
    }

    public final TrackArtist getArtist() {
        return artist;
    }

    public final String getUrl() {
        return url;
    }

    public final List<Image> getImages() {
        return images;
    }

    public final TrackDate getDate() {
        return date;
    }

    public final TrackAttr getAttr() {
        return attr;
    }
}
