/*
 * Gson fills an Artist from one entry of the top artists list; unlike Album it has no nested
 * artist object, only its own name, play count, page address and images.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Artist {
    @SerializedName("name")
    private String name;
    @SerializedName("playcount")
    private int playCount;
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

    public final String getUrl() {
        return url;
    }

    public final List<Image> getImages() {
        return images;
    }
}
