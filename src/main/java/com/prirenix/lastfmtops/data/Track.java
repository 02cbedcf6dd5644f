/*
 * Holds one top-chart track as Gson parses it from the JSON keys name, playcount, artist, url and
 * image, and exposes each value through a getter. equals and hashCode compare all five fields, and
 * two null fields count as equal, so instances behave as values.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Track {
    @SerializedName("name")
    private String name;
    @SerializedName("playcount")
    private int playCount;
    @SerializedName("artist")
    private AlbumArtist artist;
    @SerializedName("url")
    private String url;
    @SerializedName("image")
    private List<Image> images;

    public final String getName() {
        return name;
    }

    public final int getPlayCount() {
        return playCount;
    }

    public final AlbumArtist getArtist() {
        return artist;
    }

    public final String getUrl() {
        return url;
    }

    public final List<Image> getImages() {
        return images;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Track) {
                Track other = (Track) o;
                if (Intrinsics.areEqual(this.name, other.name) && this.playCount == other.playCount && Intrinsics.areEqual(this.artist, other.artist) && Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.images, other.images)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31, counting null as 0. For
        // example, a null name with playCount 5 and everything else null gives 5*31*31*31 =
        // 148955.
        int result = ((name != null ? name.hashCode() : 0) * 31 + this.playCount) * 31;
        result = (result + (artist != null ? artist.hashCode() : 0)) * 31;
        result = (result + (url != null ? url.hashCode() : 0)) * 31;
        return result + (images != null ? images.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Track(name=" + this.name + ", playCount=" + this.playCount + ", artist=" + this.artist + ", url=" + this.url + ", images=" + this.images + ")";
    }
}
