/*
 * Hilt module, installed in the singleton component, that supplies the app-wide data layer.
 * provideTokenManager builds one TokenManager from the application context. Every other provider
 * takes a LanviRoApi and wraps it in a repository implementation, returned as its domain
 * interface. Hilt must be able to supply LanviRoApi, since every repository provider needs it.
 * Only the auth repository also receives the TokenManager, so it shares that one instance with
 * anything else that injects TokenManager.
 */
package com.lanviro.di

import android.content.Context
import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.local.TokenManager
import com.lanviro.data.repository.AuthRepositoryImpl
import com.lanviro.data.repository.CinecalidadRepositoryImpl
import com.lanviro.data.repository.ContentRepositoryImpl
import com.lanviro.data.repository.EspanolRepositoryImpl
import com.lanviro.data.repository.LiveTvRepositoryImpl
import com.lanviro.data.repository.RecommendationRepositoryImpl
import com.lanviro.data.repository.SearchRepositoryImpl
import com.lanviro.data.repository.SportsRepositoryImpl
import com.lanviro.domain.repository.AuthRepository
import com.lanviro.domain.repository.CinecalidadRepository
import com.lanviro.domain.repository.ContentRepository
import com.lanviro.domain.repository.EspanolRepository
import com.lanviro.domain.repository.LiveTvRepository
import com.lanviro.domain.repository.RecommendationRepository
import com.lanviro.domain.repository.SearchRepository
import com.lanviro.domain.repository.SportsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Uses the application context rather than an activity's, so this singleton cannot keep a
     * shorter-lived context alive.
     */
    @Provides
    @Singleton
    fun provideTokenManager(@ApplicationContext context: Context): TokenManager {
        return TokenManager(context)
    }

    /**
     * Hilt resolves both parameters from the singleton graph, so the TokenManager passed here is
     * the one provideTokenManager created.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(
        api: LanviRoApi,
        tokenManager: TokenManager
    ): AuthRepository {
        return AuthRepositoryImpl(api, tokenManager)
    }

    /**
     * Each repository shares one LanviRoApi and is itself created once per application.
     */
    @Provides
    @Singleton
    fun provideContentRepository(api: LanviRoApi): ContentRepository {
        return ContentRepositoryImpl(api)
    }

    /**
     * Hilt matches requests by the declared return type, so consumers inject the LiveTvRepository
     * interface; the providers below follow the same pattern.
     */
    @Provides
    @Singleton
    fun provideLiveTvRepository(api: LanviRoApi): LiveTvRepository {
        return LiveTvRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideSportsRepository(api: LanviRoApi): SportsRepository {
        return SportsRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideSearchRepository(api: LanviRoApi): SearchRepository {
        return SearchRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideCinecalidadRepository(api: LanviRoApi): CinecalidadRepository {
        return CinecalidadRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideEspanolRepository(api: LanviRoApi): EspanolRepository {
        return EspanolRepositoryImpl(api)
    }

    @Provides
    @Singleton
    fun provideRecommendationRepository(api: LanviRoApi): RecommendationRepository {
        return RecommendationRepositoryImpl(api)
    }
}
