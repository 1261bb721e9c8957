package com.lanviro.di

import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.local.TokenManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The backend's API root; the system property lanviro.api.url overrides it. It must end in
     * "/" (see LanviRoApi).
     */
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/api/"

    /**
     * Adds "Authorization: Bearer <token>" to every request while an access token is stored. The
     * token is read per request, so a login or profile switch applies to the next call.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(tokenManager: TokenManager): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = tokenManager.getAccessToken()
                val request = if (token != null) {
                    chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                } else {
                    chain.request()
                }
                chain.proceed(request)
            }
            .build()
    }

    /**
     * The base URL is read when the graph provides Retrofit, so each app start uses the current
     * value of lanviro.api.url.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("lanviro.api.url", DEFAULT_BASE_URL))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideLanviRoApi(retrofit: Retrofit): LanviRoApi {
        return retrofit.create(LanviRoApi::class.java)
    }
}
