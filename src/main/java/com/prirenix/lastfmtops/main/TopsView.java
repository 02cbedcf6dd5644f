/*
 * Display operations that TopsPresenter drives: user name and image, recent tracks, the three top
 * lists, errors, the loading indicator and the no-user state. hideLoading follows each finished
 * request, whether it succeeded or failed.
 */
package com.prirenix.lastfmtops.main;

import com.prirenix.lastfmtops.data.Album;
import com.prirenix.lastfmtops.data.Artist;
import com.prirenix.lastfmtops.data.RecentTrack;
import com.prirenix.lastfmtops.data.Track;

import java.util.List;

public interface TopsView {

    void showUserName(String userName);

    void showUserImage(String imageUrl);

    void showRecentTracks(List<RecentTrack> tracks);

    void showTopArtists(List<Artist> artists);

    void showTopAlbums(List<Album> albums);

    void showTopTracks(List<Track> tracks);

    void showError(String message);

    void hideLoading();

    void showNoUser();
}
