/*
 * Models the user info reply: Gson fills an error code, a message and a user object, and the
 * BaseResponse overrides expose the error pair to shared handling. equals, hashCode and toString
 * cover all three fields.
 */
package com.prirenix.lastfmtops.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoResponse extends BaseResponse {
   /**
    * The field is an Integer rather than an int, so it stays null when the key is absent.
    * TopsPresenter.subscribe reads that null as success.
    */
   @SerializedName(
      "error"
   )
   private Integer error;
   @SerializedName(
      "message"
   )
   private String message;
   @SerializedName(
      "user"
   )
   private UserInfo user;

   @Override
   public Integer getErrorCode() {
      return this.error;
   }

   @Override
   public String getMessage() {
      return this.message;
   }

   public final UserInfo getUser() {
      return this.user;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof UserInfoResponse) {
            UserInfoResponse other = (UserInfoResponse) o;
            if (Intrinsics.areEqual(this.getErrorCode(), other.getErrorCode()) && Intrinsics.areEqual(this.getMessage(), other.getMessage()) && Intrinsics.areEqual(this.user, other.user)) {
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
      // Reads the fields directly, while equals goes through the getters. Both see the same
      // values, because the getters return the fields unchanged.
      int result = (error != null ? error.hashCode() : 0) * 31;
      result = (result + (message != null ? message.hashCode() : 0)) * 31;
      return result + (user != null ? user.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "UserInfoResponse(errorCode=" + this.getErrorCode() + ", message=" + this.getMessage() + ", user=" + this.user + ")";
   }
}
