/*
 * Holds a long timestamp that Gson reads from the JSON key uts and returns through getTimestamp.
 * equals and hashCode compare only that number.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

public final class TrackDate {
   @SerializedName("uts")
   private long timestamp;

   public final long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof TrackDate) {
            TrackDate other = (TrackDate) o;
            // This is a primitive comparison, so two dates are equal exactly when their timestamps
            // match, and equal dates get equal hashes below.
            if (this.timestamp == other.timestamp) {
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
      // Folds the high 32 bits into the low 32.
      return (int)(timestamp ^ timestamp >>> 32);
   }

   @Override
   public String toString() {
      return "TrackDate(timestamp=" + this.timestamp + ")";
   }
}
