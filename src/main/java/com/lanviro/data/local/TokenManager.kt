package com.lanviro.data.local

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the tokens and the selected profile id in SharedPreferences, so they survive restarts.
 * The two flows start from the stored values and change whenever this class writes them.
 */
class TokenManager(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val _isLoggedIn = MutableStateFlow(prefs.getString(KEY_ACCESS_TOKEN, null) != null)
    val isLoggedIn: Flow<Boolean> = _isLoggedIn

    private val _currentProfileId = MutableStateFlow(prefs.getString(KEY_PROFILE_ID, null))
    val currentProfileId: Flow<String?> = _currentProfileId

    fun saveTokens(accessToken: String, refreshToken: String) {
        prefs.edit()
            .putString(KEY_ACCESS_TOKEN, accessToken)
            .putString(KEY_REFRESH_TOKEN, refreshToken)
            .apply()
        _isLoggedIn.value = true
    }

    fun getAccessToken(): String? = prefs.getString(KEY_ACCESS_TOKEN, null)

    fun getRefreshToken(): String? = prefs.getString(KEY_REFRESH_TOKEN, null)

    fun saveProfileId(profileId: String) {
        prefs.edit().putString(KEY_PROFILE_ID, profileId).apply()
        _currentProfileId.value = profileId
    }

    fun clearProfileId() {
        prefs.edit().remove(KEY_PROFILE_ID).apply()
        _currentProfileId.value = null
    }

    /**
     * Removes the tokens and the profile id; both flows then report a logged-out state.
     */
    fun clear() {
        prefs.edit().clear().apply()
        _isLoggedIn.value = false
        _currentProfileId.value = null
    }

    private companion object {
        const val PREFS_NAME = "lanviro_auth"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_PROFILE_ID = "profile_id"
    }
}
