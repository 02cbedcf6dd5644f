/*
 * Holds one picture address, which Last.fm's JSON keeps under the key "#text".
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

public final class Image {
    @SerializedName("#text")
    private String url;

    public final String getUrl() {
        return url;
    }
}
