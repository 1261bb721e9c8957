/*
 * Implements the account and profile calls of AuthRepository on top of LanviRoApi, with
 * TokenManager as the only shared state. Login and register both go through startSession. The
 * other calls repeat one shape: call the API, map a 2xx body with the private mappers, and
 * otherwise return an Error. startSession, selectProfile and refreshToken write tokens, and
 * isLoggedIn and getCurrentProfileId hand out TokenManager's flows. Because the OkHttp interceptor
 * in NetworkModule reads the access token on each request, tokens are saved before Success is
 * returned, so the caller's next request already carries them.
 */
package com.lanviro.data.repository

import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.local.TokenManager
import com.lanviro.data.model.AuthResponse
import com.lanviro.data.model.CreateProfileRequest
import com.lanviro.data.model.LoginRequest
import com.lanviro.data.model.ProfileDto
import com.lanviro.data.model.RefreshTokenRequest
import com.lanviro.data.model.RegisterRequest
import com.lanviro.data.model.SelectProfileRequest
import com.lanviro.data.model.UpdateProfileRequest
import com.lanviro.data.model.UserDto
import com.lanviro.domain.model.Profile
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.User
import com.lanviro.domain.repository.AuthRepository
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

/**
 * Every method wraps its outcome in a Resource. Non-2xx responses become Error carrying the
 * server's status message, and any Exception becomes Error prefixed with "Network error". Tokens
 * returned by login, register, refresh and profile selection are stored in the TokenManager.
 */
class AuthRepositoryImpl(
    private val api: LanviRoApi,
    private val tokenManager: TokenManager
) : AuthRepository {

    /**
     * Builds the login body and lets startSession store the tokens; a failure reads, for example,
     * "Login failed: Unauthorized" when the server's reason phrase is Unauthorized.
     */
    override suspend fun login(email: String, password: String): Resource<User> =
        startSession("Login failed") { api.login(LoginRequest(email, password)) }

    /**
     * Same path as login, differing only in the endpoint and the "Registration failed" prefix.
     */
    override suspend fun register(email: String, password: String): Resource<User> =
        startSession("Registration failed") { api.register(RegisterRequest(email, password)) }

    /**
     * Login and register: the answer's tokens are stored. A fresh session has no profile yet, so
     * any stored profile id is cleared. A non-2xx answer becomes Error prefixed with [failure].
     */
    private suspend fun startSession(failure: String, call: suspend () -> Response<AuthResponse>): Resource<User> {
        // Any exception thrown by the call, the !! or the mapping lands in the catch below, so
        // this method returns a Resource and does not throw an Exception.
        return try {
            val response = call()
            if (response.isSuccessful) {
                // A 2xx answer with no body throws here and becomes a "Network error" Resource
                // through the catch.
                val body = response.body()!!
                tokenManager.saveTokens(body.accessToken, body.refreshToken)
                // Comes after saveTokens, so a collector of currentProfileId sees null only once
                // the new tokens are stored.
                tokenManager.clearProfileId()
                // The user's profile list is mapped as well; a null list from the server becomes
                // an empty one.
                Resource.Success(body.user.toDomain())
            } else {
                // response.message() is the HTTP reason phrase, which can be empty, giving text
                // such as "Login failed: ".
                Resource.Error("$failure: ${response.message()}")
            }
        } catch (e: Exception) {
            // e.message may be null, which gives the text "Network error: null".
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Only the stored tokens and profile id are dropped; the server is not called.
     */
    override suspend fun logout() {
        // Afterwards isLoggedIn emits false and getCurrentProfileId emits null; the interceptor
        // then sends requests without an Authorization header.
        tokenManager.clear()
    }

    /**
     * Returns TokenManager's flow itself, so collectors see later saveTokens and clear calls,
     * starting from whether an access token was stored at launch.
     */
    override fun isLoggedIn(): Flow<Boolean> = tokenManager.isLoggedIn

    /**
     * Lists the account's profiles; an empty server list gives Success with an empty list.
     */
    override suspend fun getProfiles(): Resource<List<Profile>> {
        return try {
            val response = api.getProfiles()
            if (response.isSuccessful) {
                // Each ProfileDto goes through the ProfileDto mapper at the end of this class.
                Resource.Success(response.body()!!.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch profiles: ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Creates a profile but does not select it; the stored tokens and profile id stay as they are
     * until selectProfile runs.
     */
    override suspend fun createProfile(name: String, avatarUrl: String?, isKids: Boolean): Resource<Profile> {
        return try {
            // avatarUrl may be null; name and isKids are passed through unchanged.
            val response = api.createProfile(CreateProfileRequest(name, avatarUrl, isKids))
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.toDomain())
            } else {
                Resource.Error("Failed to create profile: ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * The server answers with new tokens bound to the chosen profile; they replace the stored
     * ones, and the profile id is stored with them.
     */
    override suspend fun selectProfile(profileId: String, pin: String?): Resource<Profile> {
        // pin may be null; whether it is needed and correct is decided by the server, and a
        // rejected pin ends in the non-2xx branch.
        return try {
            val response = api.selectProfile(SelectProfileRequest(profileId, pin))
            if (response.isSuccessful) {
                val body = response.body()!!
                // The profile-bound tokens replace the account tokens, so later requests act for
                // this profile.
                tokenManager.saveTokens(body.accessToken, body.refreshToken)
                // Stores the id from the server's answer, not the profileId argument.
                tokenManager.saveProfileId(body.profile.id)
                Resource.Success(body.profile.toDomain())
            } else {
                Resource.Error("Failed to select profile: ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Emits null after login, register, logout or clearProfileId, and the chosen id after
     * selectProfile.
     */
    override fun getCurrentProfileId(): Flow<String?> = tokenManager.currentProfileId

    /**
     * True only when Real-Debrid is configured and not reported as invalid.
     */
    override suspend fun getRealDebridStatus(): Resource<Boolean> {
        // Reports a single Boolean instead of the server's configured and valid fields.
        return try {
            val response = api.getRealDebridStatus()
            if (response.isSuccessful) {
                val body = response.body()!!
                // valid != false treats a missing valid as valid: configured true with valid null
                // gives true, configured true with valid false gives false, and configured false
                // gives false.
                Resource.Success(body.configured && body.valid != false)
            } else {
                Resource.Error("Failed to fetch Real-Debrid status: ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * The avatar strings are returned exactly as the server sends them, with no mapping.
     */
    override suspend fun getDefaultAvatars(): Resource<List<String>> {
        return try {
            val response = api.getDefaultAvatars()
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                Resource.Error("Failed to fetch avatars: ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Exchanges the stored refresh token for a new pair; the stored profile id is kept.
     */
    override suspend fun refreshToken(): Resource<Boolean> {
        // Without a stored refresh token the method returns before any request is made.
        val refreshToken = tokenManager.getRefreshToken() ?: return Resource.Error("Not logged in")
        return try {
            val response = api.refreshToken(RefreshTokenRequest(refreshToken))
            if (response.isSuccessful) {
                val body = response.body()!!
                // Both tokens are replaced, so the next refresh uses the refresh token returned
                // here.
                tokenManager.saveTokens(body.accessToken, body.refreshToken)
                Resource.Success(true)
            } else {
                Resource.Error("Failed to refresh token: ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Reads the user from the server only; TokenManager is neither read nor written here.
     */
    override suspend fun getCurrentUser(): Resource<User> {
        return try {
            val response = api.getCurrentUser()
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.toDomain())
            } else {
                Resource.Error("Failed to fetch user: ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * A null name or avatarUrl is left out of the request, so that field keeps its value.
     */
    override suspend fun updateProfile(profileId: String, name: String?, avatarUrl: String?): Resource<Profile> {
        // The stored profile id is unchanged; only the server's copy of the profile is updated.
        return try {
            val response = api.updateProfile(profileId, UpdateProfileRequest(name, avatarUrl))
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.toDomain())
            } else {
                Resource.Error("Failed to update profile: ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * The response body is not read, and TokenManager is left as it is.
     */
    override suspend fun deleteProfile(profileId: String): Resource<Boolean> {
        return try {
            val response = api.deleteProfile(profileId)
            if (response.isSuccessful) {
                Resource.Success(true)
            } else {
                Resource.Error("Failed to delete profile: ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    // Mapper extensions
    private fun UserDto.toDomain() = User(
        id = id,
        email = email,
        isAdmin = isAdmin,
        profiles = profiles?.map { it.toDomain() } ?: emptyList()
    )

    /**
     * Copies id, name, avatarUrl and isKids into the domain Profile; UserDto's mapper above uses
     * it for each entry of the user's profile list.
     */
    private fun ProfileDto.toDomain() = Profile(
        id = id,
        name = name,
        avatarUrl = avatarUrl,
        isKids = isKids
    )
}
