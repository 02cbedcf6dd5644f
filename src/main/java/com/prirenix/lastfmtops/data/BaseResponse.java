package com.prirenix.lastfmtops.data;

/**
 * A Last.fm API response: a null error code means success; otherwise getMessage tells the error.
 */
public abstract class BaseResponse {
    public abstract Integer getErrorCode();

    public abstract String getMessage();
}
