/*
 * Builds one-line summaries of artists, albums, tracks and recent tracks by putting a label before
 * each name. It is used through a single INSTANCE created in the static initializer, and each
 * method rejects a null argument through Intrinsics before formatting.
 */
package com.prirenix.lastfmtops.format;

import kotlin.jvm.internal.Intrinsics;

import com.prirenix.lastfmtops.data.Album;
import com.prirenix.lastfmtops.data.Artist;
import com.prirenix.lastfmtops.data.RecentTrack;
import com.prirenix.lastfmtops.data.Track;

public final class SummaryFormatter {
   public static final SummaryFormatter INSTANCE;

   private SummaryFormatter() {
   }

   public final String formatArtist(Artist artist) {
      Intrinsics.checkParameterIsNotNull(artist, "artist");
      return "artist:" + artist.getName();
   }

   public final String formatAlbum(Album album) {
      Intrinsics.checkParameterIsNotNull(album, "album");
      return "album:" + album.getName() + " artist:" + album.getArtist().getName();
   }

   public final String formatTrack(Track track) {
      Intrinsics.checkParameterIsNotNull(track, "track");
      // For a track named Song whose artist is Band, this returns track:Song artist:Band. A null
      // track name is printed as the text null.
      return "track:" + track.getName() + " artist:" + track.getArtist().getName();
   }

   public final String formatRecentTrack(RecentTrack recentTrack) {
      Intrinsics.checkParameterIsNotNull(recentTrack, "recentTrack");
      return "track:" + recentTrack.getName() + " artist:" + recentTrack.getArtist().getName();
   }

   static {
      INSTANCE = new SummaryFormatter();
   }
}
