package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

/**
 * A response that carries Last.fm's "error" and "message" keys; a missing error stays null.
 */
public abstract class LastFmResponse extends BaseResponse {
    @SerializedName("error")
    private Integer error;
    @SerializedName("message")
    private String message;

    @Override
    public Integer getErrorCode() {
        return error;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
