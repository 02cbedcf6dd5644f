/*
 * Carries the nowplaying flag that Gson reads from JSON into a boolean. equals and hashCode use
 * only that flag, so only two distinct values exist.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

public final class TrackAttr {
   @SerializedName("nowplaying")
   private boolean nowPlaying;

   public final boolean getNowPlaying() {
      return this.nowPlaying;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof TrackAttr) {
            TrackAttr other = (TrackAttr) o;
            if (this.nowPlaying == other.nowPlaying) {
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
      // The hash is 1 when the flag is set and 0 otherwise, which matches equals.
      return nowPlaying ? 1 : 0;
   }

   @Override
   public String toString() {
      return "TrackAttr(nowPlaying=" + this.nowPlaying + ")";
   }
}
