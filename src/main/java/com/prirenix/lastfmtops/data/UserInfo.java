/*
 * Holds a user's name, play count and image list as Gson parses them from the keys name, playcount
 * and image. Only name and images have getters; playCount is read only by equals, hashCode and
 * toString, which all use the three fields.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
   @SerializedName(
      "name"
   )
   private String name;
   @SerializedName(
      "playcount"
   )
   private int playCount;
   @SerializedName(
      "image"
   )
   private List<Image> images;

   public final String getName() {
      return this.name;
   }

   public final List<Image> getImages() {
      return this.images;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof UserInfo) {
            UserInfo other = (UserInfo) o;
            if (Intrinsics.areEqual(this.name, other.name) && this.playCount == other.playCount && Intrinsics.areEqual(this.images, other.images)) {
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
      // Folds name, then playCount, then images with a multiplier of 31, counting null as 0. For
      // example, a null name with playCount 2 and null images gives 2*31 = 62.
      int result = ((name != null ? name.hashCode() : 0) * 31 + this.playCount) * 31;
      return result + (images != null ? images.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "UserInfo(name=" + this.name + ", playcount=" + this.playCount + ", images=" + this.images + ")";
   }
}
