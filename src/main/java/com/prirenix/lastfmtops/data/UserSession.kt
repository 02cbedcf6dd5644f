package com.prirenix.lastfmtops.data

import android.content.Context
import android.content.SharedPreferences

/**
 * The stored user: its name and its largest image, kept in SharedPreferences.
 */
class UserSession private constructor(private val preferences: SharedPreferences) {

    val username: String?
        get() = preferences.getString(KEY_USERNAME, null)

    val userImage: String?
        get() = preferences.getString(KEY_IMAGE, null)?.takeUnless { it.isBlank() }

    // Last.fm lists a user's images from the smallest to the largest
    fun saveUserInfo(userInfo: UserInfo) {
        preferences.edit()
                .putString(KEY_USERNAME, userInfo.name)
                .putString(KEY_IMAGE, userInfo.images?.lastOrNull()?.url)
                .apply()
    }

    companion object {
        private const val KEY_USERNAME = "username"
        private const val KEY_IMAGE = "user_image"

        fun fromContext(context: Context) =
                UserSession(context.getSharedPreferences("user_session", Context.MODE_PRIVATE))
    }
}
