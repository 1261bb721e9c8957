/*
 * Declares the account and profile operations: sign-in, registration, logout, token refresh, and
 * creating, selecting, editing and deleting profiles. Most calls suspend and wrap their result in
 * Resource. Login state and the current profile id are instead exposed as Flows for callers to
 * collect.
 */
package com.lanviro.domain.repository

import com.lanviro.domain.model.Profile
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.User
import kotlinx.coroutines.flow.Flow

interface AuthRepository {

    suspend fun login(email: String, password: String): Resource<User>

    suspend fun register(email: String, password: String): Resource<User>

    suspend fun logout()

    fun isLoggedIn(): Flow<Boolean>

    suspend fun getProfiles(): Resource<List<Profile>>

    suspend fun createProfile(name: String, avatarUrl: String?, isKids: Boolean): Resource<Profile>

    /**
     * pin defaults to null, so a profile can be selected without one. Kotlin overrides inherit
     * this default and cannot declare their own.
     */
    suspend fun selectProfile(profileId: String, pin: String? = null): Resource<Profile>

    fun getCurrentProfileId(): Flow<String?>

    suspend fun getRealDebridStatus(): Resource<Boolean>

    suspend fun getDefaultAvatars(): Resource<List<String>>

    suspend fun refreshToken(): Resource<Boolean>

    suspend fun getCurrentUser(): Resource<User>

    suspend fun updateProfile(profileId: String, name: String?, avatarUrl: String?): Resource<Profile>

    suspend fun deleteProfile(profileId: String): Resource<Boolean>
}
